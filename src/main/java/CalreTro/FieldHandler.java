package CalreTro;

class FieldHandler {

    int fieldId;
    int length;
    boolean valid;
    byte[] value = ByteArrays.EMPTY;

    FieldHandler() {
    }

    FieldHandler(int length) {
        this.length = length;
    }

    public void write(FieldWriter writer) throws ComponentException {
        writer.writeBytes(value, fieldId);
    }

    protected int read(byte[] buffer, int offset) {
        valid = offset + length <= buffer.length;
        if (!valid) {
            return offset;
        }
        value = Bytes.slice(buffer, offset, length);
        return offset + length;
    }
}
