/*
 * Builds protobuf wire bytes by hand with CodedOutputStream. It checks that
 * MediaMetadata.parseFrom maps field numbers 1 to 12 onto its fields, collects each field 13 as a
 * nested item, skips a field number it does not know, and rejects cut-off input.
 */
package proto.generated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class MediaMetadataTest {

    /**
     * Encodes one nested item with its text as field 1; message() embeds these bytes,
     * length-prefixed, as field 13.
     */
    static byte[] item(String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream output = CodedOutputStream.newInstance(bytes);
        output.writeString(1, text);
        // Without flush, the buffered bytes would not reach the ByteArrayOutputStream.
        output.flush();
        return bytes.toByteArray();
    }

    static byte[] message() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream output = CodedOutputStream.newInstance(bytes);
        output.writeString(1, "title");
        output.writeString(2, "subtitle");
        // 3,000,000,000 exceeds the int range, so the read of field 3 must keep all 64 bits.
        output.writeInt64(3, 3_000_000_000L);
        output.writeString(4, "https://example.com/p/1");
        output.writeInt64(5, 5L);
        // A negative int64 is written as a ten-byte varint, which exercises sign handling on read.
        output.writeInt64(6, -6L);
        output.writeString(7, "icon.png");
        output.writeString(8, "category");
        output.writeString(9, "region");
        output.writeString(10, "language");
        output.writeString(11, "owner");
        output.writeInt32(12, 12);
        output.writeByteArray(13, item("first"));
        // Sits between the two items, so skipping it must leave both entries of the repeated field
        // and their order intact.
        output.writeInt64(20, 99L); // a field this reader does not know
        output.writeByteArray(13, item("second"));
        output.flush();
        return bytes.toByteArray();
    }

    @Test
    public void parseFromReadsEveryFieldAndSkipsUnknownOnes() throws Exception {
        MediaMetadata metadata = MediaMetadata.parseFrom(message());
        assertEquals(Arrays.asList("title", "subtitle", 3_000_000_000L, "https://example.com/p/1", 5L, -6L,
                        "icon.png", "category", "region", "language", "owner", 12),
                Arrays.asList(metadata.title_, metadata.subtitle_, metadata.createdAt_, metadata.link_, metadata.updatedAt_,
                        metadata.expiresAt_, metadata.iconUrl_, metadata.category_, metadata.region_, metadata.language_,
                        metadata.owner_, metadata.priority_));
        assertEquals(2, metadata.items_.size());
        assertEquals("first", metadata.items_.get(0).text_);
        assertEquals("second", metadata.items_.get(1).text_);
    }

    @Test
    public void truncatedBytesAreRejected() throws Exception {
        byte[] whole = message();
        // Dropping the last three bytes cuts into the second item's length-delimited content, so
        // the parser runs out of input and throws.
        assertThrows(InvalidProtocolBufferException.class, () -> MediaMetadata.parseFrom(Arrays.copyOf(whole, whole.length - 3)));
    }
}
