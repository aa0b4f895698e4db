package CalreTro;

class HmacSha224 extends KeyedHashAlgorithm {
}
