package CalreTro;

import java.util.Arrays;

final class Bytes {

    private Bytes() {}

    static byte[] copy(byte[] b) {
        return b == null ? null : Arrays.copyOf(b, b.length);
    }
}
