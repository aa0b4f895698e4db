package CalreTro;

class HmacSha1 extends KeyedHashAlgorithm {
}
