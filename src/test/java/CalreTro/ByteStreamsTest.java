package CalreTro;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Inflater;
import org.junit.Test;

public class ByteStreamsTest {

    static String inflate(byte[] data) throws Exception {
        Inflater inf = new Inflater(true);
        inf.setInput(data);
        byte[] out = new byte[1000];
        return new String(out, 0, inf.inflate(out));
    }

    @Test
    public void blockStreamDeflates() throws Exception {
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        BlockOutputStream out = new BlockOutputStream(sink);
        out.setSyncFlush(true);
        out.write("hello ".getBytes());
        out.writeSingle('h');
        out.flush();
        assertEquals("hello h", inflate(sink.toByteArray()));
        out.write("ello hello".getBytes());
        out.close();
        out.close();
        assertEquals("hello hello hello", inflate(sink.toByteArray()));
        try {
            out.write(1);
            fail();
        } catch (IOException e) {
            assertEquals("Output stream was already closed.", e.getMessage());
        }
        try {
            new BlockOutputStream(sink).write(new byte[2], 1, 2);
            fail();
        } catch (ArrayIndexOutOfBoundsException e) {
            assertEquals("Array index out of bounds.", e.getMessage());
        }
    }

    @Test
    public void bufferingStreamHandsOnChunks() throws Exception {
        List<Integer> chunks = new ArrayList<>();
        BufferingOutputStream out = new BufferingOutputStream(b -> chunks.add(b.size()));
        out.write(new byte[200000], 0, 200000);
        out.write(7);
        out.flush();
        out.write(new byte[10], 2, 5);
        out.close();
        assertEquals(List.of(200000, 1, 5, 0), chunks);
    }

    @Test
    public void bitStreamRefillsWhenEmpty() throws Exception {
        ByteArrayBuilder bits = new ByteArrayBuilder();
        int[] at = {0};
        BitReader reader = new BitReader() {
            public boolean isEmpty() {
                return at[0] == bits.size();
            }

            public int readBits(int n) {
                return bits.toByteArray()[at[0]++] & 0xFF;
            }
        };
        BitInputStream in = new BitInputStream(reader, () -> bits.append("AB".getBytes(), 2));
        assertEquals('A', in.read());
        assertEquals('B', in.read());
    }
}
