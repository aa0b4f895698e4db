package CalreTro;

import java.nio.charset.StandardCharsets;

class TextEncoding {

    static byte[] toBytes(String s) {
        return s == null ? ByteArrays.EMPTY : s.getBytes(StandardCharsets.UTF_8);
    }
}
