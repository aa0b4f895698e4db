package CalreTro;

import java.nio.charset.StandardCharsets;

class TextEncoding {

    static byte[] toBytes(String s) {
        return s == null ? ByteArrays.EMPTY : s.getBytes(StandardCharsets.UTF_8);
    }

    private final java.nio.charset.Charset charset;

    TextEncoding(String name) {
        this.charset = java.nio.charset.Charset.forName(name);
    }

    String decode(byte[] data) {
        return new String(data, charset);
    }
}
