package CalreTro;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import org.junit.Test;

public class KdfCipherWrapperTest {

    private static byte[] derive(String... settings) {
        KdfCipherWrapper w = new KdfCipherWrapper();
        for (String s : settings) w.decrypt(s);
        w.setKey("secret");
        w.addEntry("in");
        w.addEntry("fo");
        w.flush();
        return w.getOutput();
    }

    // counterAt: 0 = key||counter||info, 1 = counter||key||info, 2 = key||info||counter
    private static byte[] expected(String hash, int counter, int counterAt, int length) throws Exception {
        MessageDigest md = MessageDigest.getInstance(hash);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] z = "secret".getBytes(StandardCharsets.UTF_8);
        byte[] info = "info".getBytes(StandardCharsets.UTF_8);
        for (; out.size() < length; counter++) {
            byte[] c = {0, 0, 0, (byte) counter};
            byte[][] parts = counterAt == 0 ? new byte[][]{z, c, info} : counterAt == 1 ? new byte[][]{c, z, info} : new byte[][]{z, info, c};
            for (byte[] p : parts) md.update(p);
            out.write(md.digest());
        }
        return Arrays.copyOf(out.toByteArray(), length);
    }

    @Test
    public void kdf2Sha256OfKeyAndEntries() throws Exception {
        byte[] out = derive("KeyLength=32");
        assertArrayEquals(expected("SHA-256", 1, 0, 32), out);
        assertEquals("f312a5bfd0bd31fe0dbc3294c9d76622484c74525422f51ef9a1001f50ac7b97", java.util.HexFormat.of().formatHex(out));
    }

    @Test
    public void algorithmHashCounterPlacementAndLength() throws Exception {
        assertArrayEquals(expected("SHA-256", 0, 0, 32), derive("KeyLength=32", "Algorithm=KDF1"));
        assertArrayEquals(expected("SHA-256", 1, 1, 20), derive("KeyLength=20", "CounterFirst=true"));
        assertArrayEquals(expected("SHA-256", 1, 2, 32), derive("KeyLength=32", "AppendCounter=true"));
        assertArrayEquals(expected("SHA-512", 1, 0, 130), derive("KeyLength=130", "HashAlgorithm=4"));
        assertEquals(2, derive().length);
    }

    @Test
    public void engineFailureReachesTheCaller() {
        KdfCipherWrapper w = new KdfCipherWrapper();
        w.decrypt("Algorithm=PBKDF9");
        try {
            w.flush();
            fail();
        } catch (ComponentRuntimeException e) {
            assertTrue(e.getCause() instanceof ComponentException);
        }
    }
}
