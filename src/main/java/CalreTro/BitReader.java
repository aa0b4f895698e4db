package CalreTro;

interface BitReader {

    boolean isEmpty();

    int readBits(int count);
}
