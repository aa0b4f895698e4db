package CalreTro;

import java.security.MessageDigest;

class Sha1Hash extends HashAlgorithm {

    private final MessageDigest md;
    private boolean encodeResult = true;
    private byte[] digest;

    Sha1Hash() {
        try {
            md = MessageDigest.getInstance("SHA-1");
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    void setEncodeResult(boolean encodeResult) {
        this.encodeResult = encodeResult;
    }

    void reset(int unused) {
        md.reset();
        digest = null;
    }

    void update(byte[] data) {
        md.update(data);
    }

    void finish() {
        digest = md.digest();
    }

    byte[] getDigest() {
        return encodeResult ? Util.toBytes(Util.encodeBytes(digest), "us-ascii") : digest;
    }
}
