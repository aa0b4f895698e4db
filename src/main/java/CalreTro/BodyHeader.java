package CalreTro;

class BodyHeader extends EncodedValue {

    void readFrom(DerReader r) {
        decode(r);
    }
}
