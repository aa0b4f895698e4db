package CalreTro;

import java.io.ByteArrayOutputStream;

class ByteArrayBuilder extends ByteArrayOutputStream {

    void append(byte b) {
        write(b);
    }

    void append(byte[] b, int len) {
        write(b, 0, len);
    }

    void append(byte[] b, int off, int len) {
        write(b, off, len);
    }

    void clear() {
        reset();
    }

    static int indexOf(byte[] hay, byte[] pat, int from, int to) {
        outer:
        for (int i = Math.max(from, 0); i + pat.length <= to; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (hay[i + j] != pat[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
