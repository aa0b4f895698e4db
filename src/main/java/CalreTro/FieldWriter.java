package CalreTro;

import java.io.ByteArrayOutputStream;

class FieldWriter {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    void writeBytes(byte[] b, int fieldId) {
        out.write(b, 0, b.length);
    }

    byte[] toByteArray() {
        return out.toByteArray();
    }
}
