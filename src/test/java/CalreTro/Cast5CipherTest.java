package CalreTro;

import static org.junit.Assert.*;

import org.junit.Test;

public class Cast5CipherTest {

    static final byte[] KEY = {0x01, 0x23, 0x45, 0x67, 0x12, 0x34, 0x56, 0x78, 0x23, 0x45, 0x67, (byte) 0x89, 0x34, 0x56, 0x78, (byte) 0x9A};
    static final byte[] PLAIN = {0x01, 0x23, 0x45, 0x67, (byte) 0x89, (byte) 0xAB, (byte) 0xCD, (byte) 0xEF};

    static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    @Test
    public void castBlocksMatchRfc2144() throws Exception {
        Cast5Cipher cast = new Cast5Cipher(KEY, null, 0, 16, 0);
        cast.block = PLAIN.clone();
        cast.processBlock();
        assertArrayEquals(hex("238B4FE5847E44B2"), cast.block);
        AesCtrStream dec = new AesCtrStream(KEY, null, 0, 0, 0);
        dec.block = cast.block;
        dec.processBlock();
        assertArrayEquals(PLAIN, dec.block);
        // 40-bit key: 12 rounds (RFC 2144 B.1)
        AesCtrStream short40 = new AesCtrStream(hex("0123456712"), null, 3, 0, 0);
        assertArrayEquals(hex("7AC816D16E9B302E"), short40.transform(PLAIN));
        Cast5Cipher c40 = new Cast5Cipher(hex("0123456712"), null, 3, 16, 0);
        assertArrayEquals(hex("7AC816D16E9B302E"), c40.transform(PLAIN));
    }

    @Test
    public void counterStreamXoredTwiceGivesInput() throws Exception {
        byte[] data = "a counter stream spans blocks".getBytes("UTF-8"), nonce = hex("00000000000000FF");
        byte[] enc = new AesCtrStream(KEY, nonce, 4, 0, 0).transform(data);
        assertFalse(java.util.Arrays.equals(data, enc));
        assertArrayEquals(data, new AesCtrStream(KEY, nonce, 4, 0, 0).transform(enc));
        byte[] second = new byte[8];
        System.arraycopy(enc, 8, second, 0, 8);
        Cast5Cipher cast = new Cast5Cipher(KEY, null, 0, 16, 0);
        cast.block = hex("0000000000000100");
        cast.processBlock();
        for (int i = 0; i < 8; i++) assertEquals(data[8 + i] ^ cast.block[i], second[i]);
    }
}
