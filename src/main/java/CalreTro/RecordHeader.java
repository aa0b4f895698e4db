package CalreTro;

class RecordHeader extends EncodedValue {

    void readFrom(DerReader r) {
        decode(r);
    }
}
