/*
 * Protocol Buffers lite message with one string field, text, numbered 1, used as the element type
 * of the MediaMetadata items list. writeTo and getSerializedSize both skip an empty text, and
 * dynamicMethod answers the runtime's create, merge, parse and parser requests. A parser is built
 * lazily and shared through the volatile PARSER field.
 */
package proto.generated;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ProtoStringMessage extends
        GeneratedMessageLite<
                ProtoStringMessage, ProtoStringMessage.Builder>
        implements ProtoStringMessageOrBuilder {
    /**
     * Frozen empty instance; MediaMetadata parses each list item with this instance's parser.
     */
    public static final ProtoStringMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ProtoStringMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public String text_;

    public ProtoStringMessage() {
        // Starts as "" so the isEmpty checks never meet null.
        text_ = "";
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ProtoStringMessage, Builder>
            implements ProtoStringMessageOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // An empty text is omitted, so a message whose text is "" serialises to zero bytes.
        if (!text_.isEmpty()) {
            output.writeString(1, text_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks a size not yet computed; text "hi" gives 1 tag byte + 1 length byte + 2 = 4.
        if (size != -1) return size;

        size = 0;
        if (!text_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, text_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ProtoStringMessage();

            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;

            case MAKE_IMMUTABLE:
                // Nothing to freeze, because the only field is a String.
                return null;

            case NEW_BUILDER:
                return new Builder();

            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ProtoStringMessage other = (ProtoStringMessage) arg1;
                // Under the merge visitor, a non-empty other.text_ replaces this one, while an
                // empty one keeps the current value.
                text_ = visitor.visitString(!text_.isEmpty(), text_,
                        !other.text_.isEmpty(), other.text_);
                return this;

            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Loops until tag 0; a repeated field 1 overwrites earlier text, so the last
                // occurrence wins.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are discarded; a false return on an end-group tag
                                // ends parsing.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                String s = input.readStringRequireUtf8();

                                text_ = s;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps parse errors in RuntimeException, converting plain IOExceptions to
                        // InvalidProtocolBufferException first.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()));
                    }
                }
            // Reached by fall-through after the MERGE_FROM_STREAM loop, so that case returns
            // DEFAULT_INSTANCE as well.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;

            case GET_PARSER:
                // Double-checked lazy creation under the class lock, so only one parser is ever
                // built.
                if (PARSER == null) {
                    synchronized (ProtoStringMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<
                                    ProtoStringMessage>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }

    }

    /**
     * Set on the first GET_PARSER request; volatile so other threads see it fully built.
     */
    public static volatile Parser<
            ProtoStringMessage> PARSER;
}
