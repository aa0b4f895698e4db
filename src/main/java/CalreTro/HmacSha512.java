package CalreTro;

class HmacSha512 extends KeyedHashAlgorithm {
}
