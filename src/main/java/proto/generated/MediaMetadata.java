package proto.generated;

import com.google.protobuf.AbstractProtobufList;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtobufArrayList;

import java.io.IOException;

/**
 * Protobuf-lite message with twelve scalar fields (1 to 12) and one repeated message field, items_
 * (13).
 */
public final class MediaMetadata extends
        GeneratedMessageLite<
                MediaMetadata, MediaMetadata.Builder>
        implements MediaMetadataOrBuilder {
    public static final MediaMetadata DEFAULT_INSTANCE;

    static {
        MediaMetadata mediaMetadata = new MediaMetadata();
        DEFAULT_INSTANCE = mediaMetadata;
        mediaMetadata.a();
    }

    public String title_;
    public String subtitle_;
    public long createdAt_;
    public String link_;
    public long updatedAt_;
    public long expiresAt_;
    public String iconUrl_;
    public String category_;
    public String region_;
    public String language_;
    public String owner_;
    public int priority_;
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
        // The cast through the raw type is needed because ProtobufArrayList.c is not typed for
        // ProtoStringMessage.
        items_ = (Internal.ProtobufList<ProtoStringMessage>) (Internal.ProtobufList) ProtobufArrayList.c;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    MediaMetadata, Builder>
            implements MediaMetadataOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MediaMetadata();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                ((AbstractProtobufList) items_).a = false;
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                MediaMetadata other = (MediaMetadata) arg1;
                // Strings count as present only when non-empty, and numbers only when non-zero. A
                // merge therefore never replaces a value with "" or 0.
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
                // Under protobuf merge rules, the other message's items are appended.
                items_ = visitor.visitList(items_, other.items_);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.a) {
                    // OR-ing keeps every bit set on either side.
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.i();
                        // Each tag is (field number << 3) | wire type. Tags 10, 18, 34, 58 to 90
                        // and 106 are length-delimited fields 1, 2, 4, 7 to 11 and 13. Tags 24,
                        // 40, 48 and 96 are varint fields 3, 5, 6 and 12. For scalars, a repeated
                        // tag overwrites the earlier value.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are skipped so that newer senders stay readable.
                                // A false return ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                String s = input.h();

                                title_ = s;
                                break;
                            }
                            case 18: {
                                String s = input.h();

                                subtitle_ = s;
                                break;
                            }
                            case 24: {

                                createdAt_ = input.e();
                                break;
                            }
                            case 34: {
                                String s = input.h();

                                link_ = s;
                                break;
                            }
                            case 40: {

                                updatedAt_ = input.e();
                                break;
                            }
                            case 48: {

                                expiresAt_ = input.e();
                                break;
                            }
                            case 58: {
                                String s = input.h();

                                iconUrl_ = s;
                                break;
                            }
                            case 66: {
                                String s = input.h();

                                category_ = s;
                                break;
                            }
                            case 74: {
                                String s = input.h();

                                region_ = s;
                                break;
                            }
                            case 82: {
                                String s = input.h();

                                language_ = s;
                                break;
                            }
                            case 90: {
                                String s = input.h();

                                owner_ = s;
                                break;
                            }
                            case 96: {

                                priority_ = input.d();
                                break;
                            }
                            // Tag 106 is (13 << 3) | 2. Every occurrence appends one more item
                            // instead of replacing the list.
                            case 106: {
                                // A list not marked mutable, such as the shared initial one, is
                                // copied before the first add.
                                if (!((AbstractProtobufList) items_).a) {
                                    items_ = GeneratedMessageLite.mutableCopy(items_);
                                }
                                items_.add(
                                        input.readMessage(ProtoStringMessage.DEFAULT_INSTANCE.d(),
                                                extensionRegistry));
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Plain I/O errors become InvalidProtocolBufferException, so both paths
                        // leave with the same cause type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()));
                    }
                }
            }
            // MERGE_FROM_STREAM falls through to this case after its loop ends. The parsed data
            // stays in this instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER, so only one parser is ever
                // created.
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

    public static volatile Parser<
            MediaMetadata> PARSER;

    public int bitField0_;

    /**
     * Parses a message from the given bytes and checks that it is fully initialized.
     */
    public static MediaMetadata parseFrom(

            byte[] data)
            throws InvalidProtocolBufferException {
        ExtensionRegistryLite extensionRegistry = ExtensionRegistryLite.a();
        // A null array fails here with a NullPointerException. An empty array yields a message
        // with every field at its default.
        int length = data.length;
        CodedInputStream input = new CodedInputStream(data, 0, length, false);
        try {
            input.b(length);
        } catch (InvalidProtocolBufferException e) {
            // Failures from setting up the input become IllegalArgumentException, not
            // InvalidProtocolBufferException.
            throw new IllegalArgumentException(e);
        }
        MediaMetadata message = GeneratedMessageLite.parsePartialFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        input.a(0);
        GeneratedMessageLite.checkMessageInitialized(message);
        return message;
    }
}
