package CalreTro;

import java.util.List;
import java.util.Vector;

/**
 * Maps algorithm names to implementations without regard to case. An unknown name throws
 * CryptoException that quotes the name, and a null name throws NullPointerException.
 */
class CryptoProvider extends CryptoProviderBase
{
    /**
     * These lists are written by hand and not built from the create methods. The methods accept
     * more aliases than are listed, so adding an algorithm means updating both places.
     */
    private List algorithmNames;
    private List hashNames;
    private List keyedHashNames;
    private List randomNames;
    private List cipherNames;
    
    public CryptoProvider() {
        this.algorithmNames = new Vector();
        this.hashNames = new Vector();
        this.keyedHashNames = new Vector();
        this.randomNames = new Vector();
        this.cipherNames = new Vector();
        this.algorithmNames.add("rsa");
        this.algorithmNames.add("dsa");
        this.algorithmNames.add("elgamal");
        this.algorithmNames.add("ecdsa");
        this.algorithmNames.add("eddsa");
        this.hashNames.add("sha1");
        this.hashNames.add("sha256");
        this.hashNames.add("sha-256");
        this.hashNames.add("sha384");
        this.hashNames.add("sha-384");
        this.hashNames.add("sha512");
        this.hashNames.add("sha-512");
        this.hashNames.add("sha224");
        this.hashNames.add("sha-224");
        this.hashNames.add("md2");
        this.hashNames.add("md4");
        this.hashNames.add("md5");
        this.hashNames.add("md5sha1");
        this.keyedHashNames.add("hmacsha1");
        this.keyedHashNames.add("hmacsha256");
        this.keyedHashNames.add("hmacmd5");
        this.keyedHashNames.add("hmacsha224");
        this.keyedHashNames.add("hmacsha384");
        this.keyedHashNames.add("hmacsha512");
        this.keyedHashNames.add("hmacripemd160");
        this.keyedHashNames.add("umac");
        this.randomNames.add("rng");
        this.randomNames.add("rc4");
        this.randomNames.add("hash_drbg");
        this.cipherNames.add("aes");
        this.cipherNames.add("aesgcm");
        this.cipherNames.add("3des");
        this.cipherNames.add("tripledes");
        this.cipherNames.add("des");
        this.cipherNames.add("cast5");
        this.cipherNames.add("cast128");
        this.cipherNames.add("blowfish");
        this.cipherNames.add("arcfour");
        this.cipherNames.add("chacha20-poly1305");
        this.cipherNames.add("aes-ccm");
    }
    
    @Override
    public String getName() {
        return "Acme Default Crypto Provider";
    }
    
    @Override
    public List getAlgorithmNames() {
        // Callers get the live list, not a copy, so changes they make are seen by every caller.
        return this.algorithmNames;
    }
    
    public List hashNames() {
        return this.hashNames;
    }
    
    public List keyedHashNames() {
        return this.keyedHashNames;
    }
    
    public List cipherNames() {
        return this.cipherNames;
    }
    
    @Override
    public AsymmetricAlgorithm createAsymmetricAlgorithm(final String name) throws CryptoException {
        final String lower = name.toLowerCase();
        if (lower.equals("rsa")) {
            return new RsaAlgorithm();
        }
        if (lower.equals("dsa")) {
            return new DsaAlgorithm();
        }
        if (lower.equals("elgamal")) {
            return new ElGamalAlgorithm();
        }
        // All of these elliptic-curve names create the same class.
        if (lower.equals("ecc") || lower.equals("ecdsa") || lower.equals("ecdh") || lower.equals("ecies") || lower.equals("eddsa")) {
            return new EccAlgorithm();
        }
        throw new CryptoException("Could not create asymmetric algorithm: \"" + name + "\" not supported.");
    }
    
    @Override
    public HashAlgorithm createHashAlgorithm(final String name) throws CryptoException {
        final String lower = name.toLowerCase();
        // Most hash names are accepted with or without a hyphen, for example "sha256" and
        // "sha-256". Truncated SHA-512 is written with a slash, as in "sha512/256".
        if (lower.equals("sha1") || lower.equals("sha-1")) {
            return new Sha1Hash();
        }
        if (lower.equals("md2")) {
            return new Md2Hash();
        }
        if (lower.equals("md4")) {
            return new Md4Hash();
        }
        if (lower.equals("md5")) {
            return new Md5Hash();
        }
        if (lower.equals("md5sha1")) {
            return new Md5Sha1Hash();
        }
        if (lower.equals("sha224") || lower.equals("sha-224")) {
            return new Sha224Hash();
        }
        if (lower.equals("sha256") || lower.equals("sha-256")) {
            return new Sha256Hash();
        }
        if (lower.equals("sha384") || lower.equals("sha-384")) {
            return new Sha384Hash();
        }
        if (lower.equals("sha512") || lower.equals("sha-512")) {
            return new Sha512Hash();
        }
        if (lower.equals("sha512/224") || lower.equals("sha-512/224")) {
            return new Sha512t224Hash();
        }
        if (lower.equals("sha512/256") || lower.equals("sha-512/256")) {
            return new Sha512t256Hash();
        }
        if (lower.equals("ripemd160") || lower.equals("ripemd-160") || lower.equals("md160")) {
            return new Ripemd160Hash();
        }
        if (lower.equals("sha3_224") || lower.equals("sha3-224")) {
            return new Sha3_224Hash();
        }
        if (lower.equals("sha3_256") || lower.equals("sha3-256")) {
            return new Sha3_256Hash();
        }
        if (lower.equals("sha3_384") || lower.equals("sha3-384")) {
            return new Sha3_384Hash();
        }
        if (lower.equals("sha3_512") || lower.equals("sha3-512")) {
            return new Sha3_512Hash();
        }
        if (lower.equals("shake256")) {
            return new Shake256Hash();
        }
        if (lower.equals("shake128")) {
            return new Shake128Hash();
        }
        if (lower.equals("blake2b")) {
            return new Blake2bHash();
        }
        if (lower.equals("blake2s")) {
            return new Blake2sHash();
        }
        throw new CryptoException("Could not create hash algorithm: \"" + name + "\" not supported.");
    }
    
    @Override
    public KeyedHashAlgorithm createKeyedHashAlgorithm(String name) throws CryptoException {
        // Every hyphen is removed before matching, so "hmac-sha-256" matches "hmacsha256". The
        // error message shows the name after that removal.
        name = name.replace("-", "");
        final String lower = name.toLowerCase();
        if (lower.equals("hmacsha1")) {
            return new HmacSha1();
        }
        if (lower.equals("hmacmd5")) {
            return new HmacMd5();
        }
        if (lower.equals("hmacsha256")) {
            return new HmacSha256();
        }
        if (lower.equals("hmacsha224")) {
            return new HmacSha224();
        }
        if (lower.equals("hmacsha384")) {
            return new HmacSha384();
        }
        if (lower.equals("hmacsha512")) {
            return new HmacSha512();
        }
        if (lower.equals("hmacripemd160")) {
            return new HmacRipemd160();
        }
        throw new CryptoException("Could not create keyed hash algorithm: \"" + name + "\" not supported.");
    }
    
    @Override
    public RandomGenerator createRandomGenerator(final String name) throws CryptoException {
        final String lower = name.toLowerCase();
        if (lower.equals("rng")) {
            return new DefaultRandomGenerator();
        }
        // "rc4" here creates a random generator; createSymmetricAlgorithm maps the same name to a
        // cipher class.
        if (lower.equals("rc4")) {
            return new Rc4RandomGenerator();
        }
        if (lower.equals("hash_drbg")) {
            return new HashDrbgRandomGenerator();
        }
        throw new CryptoException("Could not create random number generator: \"" + name + "\" not supported.");
    }
    
    @Override
    public SymmetricAlgorithm createSymmetricAlgorithm(final String name) throws CryptoException {
        // Hyphens are not removed here: "aes-gcm" and "aesgcm" are both listed, but "aes-ccm"
        // matches only in that form. "aes" and "rijndael" create different classes.
        final String lower = name.toLowerCase();
        if (lower.equals("aes")) {
            return new AesCipher();
        }
        if (lower.equals("3des") || lower.equals("tripledes")) {
            return new TripleDesCipher();
        }
        if (lower.equals("des")) {
            return new DesCipher();
        }
        if (lower.equals("rc2")) {
            return new Rc2Cipher();
        }
        if (lower.equals("cast5") || lower.equals("cast128")) {
            return new Cast5Cipher();
        }
        if (lower.equals("blowfish")) {
            return new BlowfishCipher();
        }
        if (lower.equals("twofish")) {
            return new TwofishCipher();
        }
        if (lower.equals("idea")) {
            return new IdeaCipher();
        }
        if (lower.equals("rc4") || lower.equals("arcfour")) {
            return new Rc4Cipher();
        }
        if (lower.equals("tea")) {
            return new TeaCipher();
        }
        if (lower.equals("xtea") || lower.equals("blocktea")) {
            return new XteaCipher();
        }
        if (lower.equals("xxtea") || lower.equals("correctedblocktea")) {
            return new XxteaCipher();
        }
        if (lower.equals("rijndael")) {
            return new RijndaelCipher();
        }
        if (lower.equals("aes-gcm") || lower.equals("aesgcm")) {
            return new AesGcmCipher();
        }
        if (lower.equals("aes-ccm")) {
            return new AesCcmCipher();
        }
        if (lower.equals("aes-ocb")) {
            return new AesOcbCipher();
        }
        if (lower.equals("chacha20")) {
            return new ChaCha20Cipher();
        }
        if (lower.equals("chacha20-poly1305")) {
            return new ChaCha20Poly1305Cipher();
        }
        if (lower.equals("salsa20")) {
            return new Salsa20Cipher();
        }
        throw new CryptoException("Could not create symmetric algorithm: \"" + name + "\" not supported.");
    }
}
