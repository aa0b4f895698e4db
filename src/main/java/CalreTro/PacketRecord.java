package CalreTro;

abstract class PacketRecord {

    RecordSchema schema;
    FieldHandler header = new FieldHandler(1);
    FieldHandler typeField = new FieldHandler(1);
    FieldHandler lengthField = new FieldHandler(1);
    int tag;

    PacketRecord() {
    }

    PacketRecord(RecordSchema schema) {
        this.schema = schema;
    }

    public abstract void writeTo(BitWriter output) throws ComponentException;

    protected abstract int readFrom(byte[] data, int offset);

    int readTrailer(byte[] data, int offset) {
        return offset;
    }

    int peekByte(byte[] data, int offset) {
        return data[offset] & 0xFF;
    }
}
