package CalreTro;

class MetadataSequence extends EncodedValue {

    void readFrom(DerReader r) {
        decode(r, 0x30);
    }

    void writeTo(DerWriter w) {
        encode(w, 0x30);
    }
}
