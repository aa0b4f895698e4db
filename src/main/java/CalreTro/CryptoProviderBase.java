package CalreTro;

import java.util.List;

abstract class CryptoProviderBase {

    public abstract String getName();

    public abstract List getAlgorithmNames();

    public abstract AsymmetricAlgorithm createAsymmetricAlgorithm(String name) throws CryptoException;

    public abstract HashAlgorithm createHashAlgorithm(String name) throws CryptoException;

    public abstract KeyedHashAlgorithm createKeyedHashAlgorithm(String name) throws CryptoException;

    public abstract RandomGenerator createRandomGenerator(String name) throws CryptoException;

    public abstract SymmetricAlgorithm createSymmetricAlgorithm(String name) throws CryptoException;
}
