package CalreTro;

class BitWriter extends FieldWriter {

    int tag;

    void setTag(int tag) {
        this.tag = tag;
    }

    void append(byte[] b) {
        writeBytes(b, tag);
    }
}
