package CalreTro;

class HmacSha384 extends KeyedHashAlgorithm {
}
