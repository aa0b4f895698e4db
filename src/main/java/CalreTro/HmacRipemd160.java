package CalreTro;

class HmacRipemd160 extends KeyedHashAlgorithm {
}
