/*
 * Symmetric encryption with AES in CBC mode and PKCS5 padding. encrypt draws a fresh random
 * 16-byte IV per call and prepends it to the ciphertext; decrypt reads the IV back from those
 * first 16 bytes. Keys of exactly 32 bytes are used as-is, and any other length is hashed with
 * SHA-256 into a 32-byte key. For example, 20 bytes of data pad to a 32-byte body, so the output
 * is 48 bytes.
 */
package CalreTro;

import java.security.MessageDigest;
import java.security.SecureRandom;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class AesCipher extends SymmetricAlgorithm {

    /**
     * Shared by every instance; SecureRandom is thread-safe, so concurrent encrypt calls may use
     * it.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    byte[] encrypt(byte[] key, byte[] data) throws Exception {
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        byte[] body = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(data);
        byte[] out = new byte[16 + body.length];
        System.arraycopy(iv, 0, out, 0, 16);
        System.arraycopy(body, 0, out, 16, body.length);
        return out;
    }

    byte[] decrypt(byte[] key, byte[] data) throws Exception {
        // The IV is taken from bytes 0 to 15 and only the rest is deciphered, matching the layout
        // encrypt produces.
        return cipher(Cipher.DECRYPT_MODE, key, Bytes.slice(data, 0, 16)).doFinal(data, 16, data.length - 16);
    }

    private static Cipher cipher(int mode, byte[] key, byte[] iv) throws Exception {
        // A 16-byte key is not used as AES-128 here; it is hashed, so every call ends up with a
        // 256-bit AES key.
        byte[] k = key.length == 32 ? key : MessageDigest.getInstance("SHA-256").digest(key);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(iv));
        return c;
    }
}
