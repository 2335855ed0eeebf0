/*
 * Protocol Buffers lite message with thirteen fields numbered 1 to 13: eight strings, three 64-bit
 * integers, one 32-bit integer and a repeated list of ProtoStringMessage. writeTo and
 * getSerializedSize walk the fields in the same order and both skip any field holding its default
 * of empty string or zero, so the two must be changed together. dynamicMethod is the single entry
 * point the protobuf runtime calls to create, freeze, merge and parse instances and to obtain the
 * parser. parseFrom reads a whole byte array through the runtime, which works through these
 * dynamicMethod cases.
 */
package proto.generated;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class MediaMetadata extends
        GeneratedMessageLite<
                MediaMetadata, MediaMetadata.Builder>
        implements MediaMetadataOrBuilder {
    /**
     * Shared empty message frozen at class load; the Builder starts from it and IS_INITIALIZED and
     * GET_DEFAULT_INSTANCE return it.
     */
    public static final MediaMetadata DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new MediaMetadata();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Field 1; like every string field here, an empty value counts as unset and is not written.
     */
    public String title_;
    public String subtitle_;
    /**
     * Field 3; zero counts as unset, so a value of 0 is not serialised and still reads back as 0.
     */
    public long createdAt_;
    public String link_;
    public long updatedAt_;
    public long expiresAt_;
    public String iconUrl_;
    public String category_;
    public String region_;
    public String language_;
    public String owner_;
    /**
     * Field 12; negative values are allowed, but writeInt32 sign-extends them, so -1 costs ten
     * bytes on the wire.
     */
    public int priority_;
    /**
     * Field 13, repeated; starts as an immutable empty list and is replaced by a mutable copy on
     * the first add while parsing.
     */
    public Internal.ProtobufList<ProtoStringMessage> items_;

    @SuppressWarnings("unchecked")
    public MediaMetadata() {
        title_ = "";
        subtitle_ = "";
        link_ = "";
        iconUrl_ = "";
        category_ = "";
        region_ = "";
        language_ = "";
        owner_ = "";
        items_ = emptyProtobufList();
    }

    /**
     * Has only a private constructor and no field setters of its own; its runtime base starts from
     * DEFAULT_INSTANCE.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    MediaMetadata, Builder>
            implements MediaMetadataOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!title_.isEmpty()) {
            output.writeString(1, title_);
        }
        if (!subtitle_.isEmpty()) {
            output.writeString(2, subtitle_);
        }
        if (createdAt_ != 0L) {
            output.writeInt64(3, createdAt_);
        }
        if (!link_.isEmpty()) {
            output.writeString(4, link_);
        }
        if (updatedAt_ != 0L) {
            output.writeInt64(5, updatedAt_);
        }
        if (expiresAt_ != 0L) {
            output.writeInt64(6, expiresAt_);
        }
        if (!iconUrl_.isEmpty()) {
            output.writeString(7, iconUrl_);
        }
        if (!category_.isEmpty()) {
            output.writeString(8, category_);
        }
        if (!region_.isEmpty()) {
            output.writeString(9, region_);
        }
        if (!language_.isEmpty()) {
            output.writeString(10, language_);
        }
        if (!owner_.isEmpty()) {
            output.writeString(11, owner_);
        }
        if (priority_ != 0) {
            output.writeInt32(12, priority_);
        }
        // Each item is written as its own length-delimited field 13 entry in list order; an empty
        // list writes nothing.
        for (int i = 0; i < items_.size(); i++) {
            output.writeMessage(13, items_.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first call; the cached size stays valid only
        // while the fields are not changed after that call.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (!title_.isEmpty()) {
            // computeStringSize counts tag, length prefix and UTF-8 bytes, so title "abc" costs 1
            // + 1 + 3 = 5 bytes.
            size += CodedOutputStream.computeStringSize(1, title_);
        }
        if (!subtitle_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, subtitle_);
        }
        if (createdAt_ != 0L) {
            // Varint encoding, so createdAt 300 costs one tag byte plus two value bytes, three in
            // total.
            size += CodedOutputStream.computeInt64Size(3, createdAt_);
        }
        if (!link_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, link_);
        }
        if (updatedAt_ != 0L) {
            size += CodedOutputStream.computeInt64Size(5, updatedAt_);
        }
        if (expiresAt_ != 0L) {
            size += CodedOutputStream.computeInt64Size(6, expiresAt_);
        }
        if (!iconUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, iconUrl_);
        }
        if (!category_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, category_);
        }
        if (!region_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(9, region_);
        }
        if (!language_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(10, language_);
        }
        if (!owner_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(11, owner_);
        }
        if (priority_ != 0) {
            size += CodedOutputStream.computeInt32Size(12, priority_);
        }
        for (int i = 0; i < items_.size(); i++) {
            // Adds tag and length prefix to the item's own size: an item with text "hi" is 4 bytes
            // inside, giving 1 + 1 + 4 = 6.
            size += CodedOutputStream.computeMessageSize(13, items_.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MediaMetadata();
            }
            case IS_INITIALIZED: {
                // Returns a non-null value unconditionally, which the runtime reads as every
                // instance being initialized.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Only the list needs freezing, because the other fields are Strings and
                // primitives.
                items_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // With the merge visitor, a non-default value in other overwrites this one: title
                // "a" merged with "" stays "a", merged with "b" becomes "b".
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                MediaMetadata other = (MediaMetadata) arg1;
                title_ = visitor.visitString(!title_.isEmpty(), title_,
                        !other.title_.isEmpty(), other.title_);
                subtitle_ = visitor.visitString(!subtitle_.isEmpty(), subtitle_,
                        !other.subtitle_.isEmpty(), other.subtitle_);
                createdAt_ = visitor.visitLong(createdAt_ != 0, createdAt_,
                        other.createdAt_ != 0, other.createdAt_);
                link_ = visitor.visitString(!link_.isEmpty(), link_,
                        !other.link_.isEmpty(), other.link_);
                updatedAt_ = visitor.visitLong(updatedAt_ != 0, updatedAt_,
                        other.updatedAt_ != 0, other.updatedAt_);
                expiresAt_ = visitor.visitLong(expiresAt_ != 0, expiresAt_,
                        other.expiresAt_ != 0, other.expiresAt_);
                iconUrl_ = visitor.visitString(!iconUrl_.isEmpty(), iconUrl_,
                        !other.iconUrl_.isEmpty(), other.iconUrl_);
                category_ = visitor.visitString(!category_.isEmpty(), category_,
                        !other.category_.isEmpty(), other.category_);
                region_ = visitor.visitString(!region_.isEmpty(), region_,
                        !other.region_.isEmpty(), other.region_);
                language_ = visitor.visitString(!language_.isEmpty(), language_,
                        !other.language_.isEmpty(), other.language_);
                owner_ = visitor.visitString(!owner_.isEmpty(), owner_,
                        !other.owner_.isEmpty(), other.owner_);
                priority_ = visitor.visitInt(priority_ != 0, priority_,
                        other.priority_ != 0, other.priority_);
                items_ = visitor.visitList(items_, other.items_);
                // bitField0_ is combined only for merges; no other case here sets bits in it.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Runs until tag 0 marks the end of input; a field seen twice keeps its last
                // value, while item entries append.
                while (!done) {
                    try {
                        // A tag packs (field << 3) | wire type, so 10 is field 1 length-delimited,
                        // 24 is field 3 varint and 106 is field 13 length-delimited.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are skipped and dropped; skipField returns false
                                // on an end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                // readStringRequireUtf8 rejects malformed UTF-8 with
                                // InvalidProtocolBufferException rather than substituting
                                // characters.
                                String s = input.readStringRequireUtf8();

                                title_ = s;
                                break;
                            }
                            case 18: {
                                String s = input.readStringRequireUtf8();

                                subtitle_ = s;
                                break;
                            }
                            case 24: {

                                createdAt_ = input.readInt64();
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                link_ = s;
                                break;
                            }
                            case 40: {

                                updatedAt_ = input.readInt64();
                                break;
                            }
                            case 48: {

                                expiresAt_ = input.readInt64();
                                break;
                            }
                            case 58: {
                                String s = input.readStringRequireUtf8();

                                iconUrl_ = s;
                                break;
                            }
                            case 66: {
                                String s = input.readStringRequireUtf8();

                                category_ = s;
                                break;
                            }
                            case 74: {
                                String s = input.readStringRequireUtf8();

                                region_ = s;
                                break;
                            }
                            case 82: {
                                String s = input.readStringRequireUtf8();

                                language_ = s;
                                break;
                            }
                            case 90: {
                                String s = input.readStringRequireUtf8();

                                owner_ = s;
                                break;
                            }
                            case 96: {

                                priority_ = input.readInt32();
                                break;
                            }
                            case 106: {
                                // The list may still be the immutable empty list or a frozen one,
                                // so it is copied before the first add.
                                if (!items_.isModifiable()) {
                                    items_ = GeneratedMessageLite.mutableCopy(items_);
                                }
                                items_.add(
                                        input.readMessage(ProtoStringMessage.DEFAULT_INSTANCE.getParserForType(),
                                                extensionRegistry));
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors leave as a RuntimeException whose cause is always an
                        // InvalidProtocolBufferException; plain IOExceptions are converted to that
                        // type first.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()));
                    }
                }
            }
            // MERGE_FROM_STREAM falls through into this case after its loop, so that case also
            // returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked lazy creation: the lock stops two threads from each building a
                // parser, and the volatile field publishes the finished one.
                if (PARSER == null) {
                    synchronized (MediaMetadata.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<
                                    MediaMetadata>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default:
                throw new UnsupportedOperationException();
        }

    }

    /**
     * Stays null until the first GET_PARSER request.
     */
    public static volatile Parser<
            MediaMetadata> PARSER;

    /**
     * Presence bits, OR-ed in from other during a merge visit.
     */
    public int bitField0_;

    /**
     * Parses a message from the given bytes and checks that it is fully initialized.
     */
    public static MediaMetadata parseFrom(

            byte[] data)
            throws InvalidProtocolBufferException {
        // An empty registry is enough because this message type cannot carry extensions.
        ExtensionRegistryLite extensionRegistry = ExtensionRegistryLite.getEmptyRegistry();
        int length = data.length;
        CodedInputStream input = CodedInputStream.newInstance(data, 0, length);
        try {
            // Limits reading to the array's length; a failure here is reported as
            // IllegalArgumentException rather than as a parse error.
            input.pushLimit(length);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
        MediaMetadata message = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        // Throws InvalidProtocolBufferException unless the stream ended normally, rather than on
        // an end-group tag.
        input.checkLastTagWas(0);
        return message;
    }
}
