package CalreTro;

final class TextCodec {

    private TextCodec() {}

    static String decode(byte[] data, int collation) {
        return new String(data, Charsets.forCollation(collation));
    }
}
