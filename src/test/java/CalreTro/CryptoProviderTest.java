package CalreTro;

import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.Test;

public class CryptoProviderTest {

    final CryptoProvider p = new CryptoProvider();

    @Test
    public void createsAlgorithmsByName() throws Exception {
        assertEquals("Acme Default Crypto Provider", p.getName());
        assertTrue(p.createHashAlgorithm("SHA-256") instanceof Sha256Hash);
        assertTrue(p.createKeyedHashAlgorithm("HMAC-SHA1") instanceof HmacSha1);
        assertTrue(p.createSymmetricAlgorithm("aes") instanceof AesCipher);
        assertTrue(p.createSymmetricAlgorithm("CAST128") instanceof Cast5Cipher);
        assertTrue(p.createRandomGenerator("rng") instanceof DefaultRandomGenerator);
        assertTrue(p.createAsymmetricAlgorithm("ecdh") instanceof EccAlgorithm);
        assertEquals(Arrays.asList("rsa", "dsa", "elgamal", "ecdsa", "eddsa"), p.getAlgorithmNames());
        assertTrue(p.hashNames().contains("md5sha1"));
        assertEquals(11, p.cipherNames().size());
        for (Object name : p.cipherNames()) {
            assertNotNull(p.createSymmetricAlgorithm((String) name));
        }
    }

    @Test
    public void unknownNamesThrow() {
        String[] kinds = {"asymmetric algorithm", "hash algorithm", "keyed hash algorithm", "random number generator", "symmetric algorithm"};
        for (int k = 0; k < kinds.length; k++) {
            try {
                switch (k) {
                    case 0: p.createAsymmetricAlgorithm("foo"); break;
                    case 1: p.createHashAlgorithm("foo"); break;
                    case 2: p.createKeyedHashAlgorithm("foo"); break;
                    case 3: p.createRandomGenerator("foo"); break;
                    default: p.createSymmetricAlgorithm("foo");
                }
                fail(kinds[k]);
            } catch (CryptoException e) {
                assertEquals("Could not create " + kinds[k] + ": \"foo\" not supported.", e.getMessage());
            }
        }
    }
}
