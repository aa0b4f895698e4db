/*
 * Turns a plaintext into a double SHA-1 digest. The digest is written either as hex after the
 * SHA1SHA1:* prefix or, when a cipher key was given, AES-encrypted and encoded after aes256pk:.
 * isReady decodes the stored value back to bytes and compares it with a digest built from the
 * salt, the mask and those bytes.
 */
package CalreTro;

import java.io.ByteArrayOutputStream;

final class PasswordCodec extends TextResolver {

    /**
     * A non-null key creates the cipher, and the cipher's presence decides which output format
     * resolve uses.
     */
    private byte[] cipherKey = null;
    private AesCipher cipher = null;

    private byte[] mask = null;
    private byte[] salt = null;
    private String encodedValue = null;

    public PasswordCodec (byte[] cipherKey) {
      this (new byte[0], new byte[0], null, cipherKey);
    }

    public PasswordCodec (byte[] mask, byte[] salt, String value, byte[] cipherKey) {
        this.mask = mask;
        this.salt = salt;
        this.encodedValue = value;

        if (cipherKey != null) {
          this.cipherKey = cipherKey;
          this.cipher = new AesCipher ();
        }
    }

    @Override
    public String resolve (String encoded) throws Exception {
        // Null passes through. Values already carrying either output prefix come back unchanged,
        // so resolving a result twice gives the same string.
        if (null == encoded)
            return null;

        // make sure the encoded string is not already resolved
        if (encoded.startsWith ("SHA1SHA1:"))
          return encoded;

        // make sure the encoded string is already encrypted
        if (encoded.startsWith ("aes256pk:"))
          return encoded;

        Sha1Hash sha1 = new Sha1Hash ();
        sha1.setEncodeResult (false);
        sha1.reset (0);
        // The UTF-8 bytes are hashed, then the first digest is fed back in and hashed again; the
        // second digest is what gets encoded.
        sha1.update (Util.toBytes (encoded, "utf-8"));
        sha1.finish();
        sha1.update(sha1.getDigest());
        sha1.finish();

        byte[] plain = sha1.getDigest();

        // check cipher support
        if (this.cipher == null)
          return encodeHashed (plain);
        else
          return "aes256pk:" + Util.encodeBytes (this.cipher.encrypt (this.cipherKey, plain));
    }

    /**
     * OR-ing with 0xFFFFFF00 makes toHexString return eight digits whose last two are the byte:
     * 0x0A gives ffffff0a, then 0a. A 20-byte digest becomes SHA1SHA1:* plus 40 hex digits, and
     * decodeHashed skips the star.
     */
    public static String encodeHashed (byte[] hash) {
        StringBuilder hexValue = new StringBuilder ();

        hexValue.append ("*");
        for (int i = 0; i < hash.length; i++)
            hexValue.append (Integer.toHexString (hash[i] & 0xFF | 0xFFFFFF00).substring (6));

        return ("SHA1SHA1:" + hexValue.toString ());
    }

    @Override
    public boolean isReady () throws Exception {
        boolean readState = true;
        byte[] stored = null;
        // get a binary array from encoded string
        stored = decodeHashed (encodedValue);

        // With an empty mask the result is true unless the stored value decodes to some bytes.
        if (mask.length == 0) {
          if (stored != null && stored.length > 0)
            readState = false;
        }
        else {
          ByteArrayOutputStream out = new ByteArrayOutputStream ();
          out.write (salt);
          out.write (stored);
          // Hashes the salt followed by the stored bytes and XORs that digest with the mask, which
          // must be at least as long. It then hashes again, and the result must equal the stored
          // bytes.
          byte[] s = Util.digest ("SHA1", out.toByteArray ());
          for (int i = 0; i < s.length; ++i)
            s[i] = (byte)(mask[i] ^ s[i]);
          byte[] actual = Util.digest ("SHA1", s);

          if (stored.length == actual.length) {
            for (int i = 0;i < stored.length;++i) {
              if (stored[i] != actual[i]) {
                readState = false;
                break;
              }
            }
          }
          else
           readState = false;
        }

        return readState;
    }

    private byte[] decodeHashed (String encodedValue) throws Exception {
        if (null == encodedValue)
          return null;

        // Encrypted values need the cipher; without it this throws.
        if (encodedValue.startsWith ("aes256pk:")) {
            encodedValue = encodedValue.substring ("aes256pk:".length ());
            if (this.cipher == null)
              throw new Exception ("AES256 Encryptor should be initialized.");
            return this.cipher.decrypt (this.cipherKey, Util.decodeBytes (encodedValue));
        }
        else {
          // if it is SHA1SHA1 encoded
          if (encodedValue.startsWith ("SHA1SHA1:"))
            encodedValue = encodedValue.substring ("SHA1SHA1:".length ());

            // skip the leading marker character, then read hex pairs
            ByteArrayOutputStream s = new ByteArrayOutputStream ();
            // Expects a one-character marker followed by hex pairs: *0aff yields the bytes 0x0A
            // and 0xFF.
            for (int i = 1; i < encodedValue.length (); i += 2) {
                  Integer val = Integer.valueOf (encodedValue.substring (i, i + 2), 16);
                  s.write (new byte[] {val.byteValue ()});
            }

            return s.toByteArray ();
        }
    }
}
