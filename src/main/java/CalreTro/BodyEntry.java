package CalreTro;

class BodyEntry extends EncodedValue {

    void readFrom(DerReader r) {
        decode(r, 0x30);
    }
}
