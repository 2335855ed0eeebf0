/*
 * Empty marker interface shared by MediaMetadata and its Builder, adding nothing to
 * MessageLiteOrBuilder.
 */
package proto.generated;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MediaMetadataOrBuilder extends
        MessageLiteOrBuilder {

}
