package CalreTro;

class RecordBody extends EncodedValue {

    RecordBody(int tag) {
        this.tag = tag;
    }

    void readFrom(DerReader r) {
        decode(r, tag);
    }
}
