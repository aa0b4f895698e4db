package CalreTro;

final class ByteArrays {

    static final byte[] EMPTY = new byte[0];

    private ByteArrays() {}
}
