package CalreTro;

class HmacSha256 extends KeyedHashAlgorithm {
}
