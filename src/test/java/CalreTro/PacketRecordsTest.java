package CalreTro;

import static CalreTro.DerRecordsTest.hex;
import static org.junit.Assert.*;

import org.junit.Test;

public class PacketRecordsTest {

    @Test
    public void packetHeaderKeepsItsErrorField() {
        PacketHeader h = new PacketHeader();
        assertNull(h.getHeader());
        HeaderField error = new HeaderField();
        h.setHeader(error);
        assertSame(error, h.getHeader());
    }

    @Test
    public void chainedDecoderReadsAndWritesMarkers() {
        ChainedDecoder d = new ChainedDecoder();
        d.body.length = 2;
        byte[] data = hex("01 02 03 A1 10 20 A2");
        assertEquals(7, d.readFrom(data, 0));
        assertTrue(d.leadingMarker.isPresent());
        assertTrue(d.trailingMarker.isPresent());
        assertArrayEquals(hex("10 20"), d.body.value);
        BitWriter out = new BitWriter();
        d.writeTo(out);
        assertArrayEquals(data, out.toByteArray());
    }

    @Test
    public void chainedDecoderWithoutMarkersAndShortData() {
        ChainedDecoder d = new ChainedDecoder();
        d.body.length = 2;
        assertEquals(5, d.readFrom(hex("01 02 03 10 20"), 0));
        assertFalse(d.leadingMarker.isPresent());
        assertFalse(d.trailingMarker.isPresent());
        assertArrayEquals(hex("10 20"), d.body.value);
        ChainedDecoder s = new ChainedDecoder();
        assertEquals(1, s.readFrom(hex("01"), 0));
        assertFalse(s.typeField.valid);
    }

    @Test
    public void blobStreamHandlerWritesTheRawBytesItRead() {
        BlobStreamHandler h = new BlobStreamHandler();
        h.length = 3;
        assertEquals(4, h.read(hex("09 AA BB CC 07"), 1));
        FieldWriter w = new FieldWriter();
        h.write(w);
        assertArrayEquals(hex("AA BB CC"), w.toByteArray());
    }
}
