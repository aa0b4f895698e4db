package CalreTro;

import static org.junit.Assert.*;

import java.security.MessageDigest;
import org.junit.Test;

public class PasswordCodecTest {

    static final String SECRET = "SHA1SHA1:*14e65567abdb5135d0cfd9a70b3032c179a49ee7";

    static byte[] sha1(byte[]... parts) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        for (byte[] p : parts) md.update(p);
        return md.digest();
    }

    static byte[] mask(String pw, byte[] salt) throws Exception {
        byte[] h1 = sha1(pw.getBytes("UTF-8")), x = sha1(salt, sha1(h1));
        for (int i = 0; i < 20; i++) x[i] ^= h1[i];
        return x;
    }

    @Test
    public void resolvesToMysqlDoubleSha1() throws Exception {
        PasswordCodec codec = new PasswordCodec(null);
        assertEquals(SECRET, codec.resolve("secret"));
        assertNull(codec.resolve(null));
        assertEquals(SECRET, codec.resolve(SECRET));
        assertEquals("aes256pk:xyz", codec.resolve("aes256pk:xyz"));
    }

    @Test
    public void nativePasswordCheckAcceptsOnlyTheRightPassword() throws Exception {
        byte[] salt = "0123456789abcdefghij".getBytes("UTF-8"), key = new byte[32];
        String enc = new PasswordCodec(key).resolve("secret");
        assertTrue(enc.startsWith("aes256pk:"));
        assertArrayEquals(sha1(sha1("secret".getBytes("UTF-8"))),
                new AesCipher().decrypt(key, Util.decodeBytes(enc.substring(9))));
        for (String stored : new String[] {SECRET, enc}) {
            assertTrue(new PasswordCodec(mask("secret", salt), salt, stored, key).isReady());
            assertFalse(new PasswordCodec(mask("wrong", salt), salt, stored, key).isReady());
        }
        assertTrue(new PasswordCodec(new byte[0], new byte[0], null, null).isReady());
        assertFalse(new PasswordCodec(new byte[0], new byte[0], SECRET, null).isReady());
        try {
            new PasswordCodec(mask("secret", salt), salt, enc, null).isReady();
            fail();
        } catch (Exception e) {
            assertEquals("AES256 Encryptor should be initialized.", e.getMessage());
        }
    }
}
