package CalreTro;

class HmacMd5 extends KeyedHashAlgorithm {
}
