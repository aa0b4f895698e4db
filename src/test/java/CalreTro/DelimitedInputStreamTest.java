package CalreTro;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class DelimitedInputStreamTest {

    static DelimitedInputStream stream(String data, String delimiter) {
        return new DelimitedInputStream(new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8)), delimiter.getBytes(StandardCharsets.UTF_8));
    }

    static String all(DelimitedInputStream in) {
        return new String(in.readAll());
    }

    @Test
    public void readsMultipartParts() {
        DelimitedInputStream in = stream("part1\r\n--B\r\npart2\r\n--B--", "\r\n--B");
        assertEquals("part1", all(in));
        assertEquals(10, in.getBytesConsumed());
        assertEquals("\r\npart2", all(in));
        assertEquals("--", all(in));
        in = stream("part1\r\n--B\r\npart2\r\n--B--", "\r\n--B");
        all(in);
        assertTrue(in.drainToDelimiter());
        assertEquals(22, in.getBytesConsumed());
        assertFalse(in.drainToDelimiter());
        assertEquals("a\u00e9", stream("a\u00e9--B", "--B").readString(new TextEncoding("UTF-8")));
    }

    @Test
    public void boundaryCheckNeedsAFollowingSeparator() {
        DelimitedInputStream in = stream("a--Bx--B\r\nb", "--B");
        in.setBoundaryCheck(true);
        assertEquals("a--Bx", all(in));
        assertEquals("\r\nb", all(in));
        in = stream("a--B", "--B");
        in.setBoundaryCheck(true);
        assertEquals("a", all(in));
    }

    @Test
    public void delimiterSpanningRefills() throws IOException {
        InputStream slow = new ByteArrayInputStream("0123456789--B-abc".getBytes(StandardCharsets.UTF_8)) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                return super.read(b, off, Math.min(len, 4));
            }
        };
        DelimitedInputStream in = new DelimitedInputStream(slow, "--B".getBytes(StandardCharsets.UTF_8));
        assertEquals("0123456789", all(in));
        assertEquals("-abc", all(in));
        in = stream("abc--B", "--B");
        int[] expected = {'a', 'b', 'c', -2, -1};
        for (int e : expected) assertEquals(e, in.read());
    }
}
