package CalreTro;

class FrameHeader extends EncodedValue {

    void readFrom(DerReader r) {
        decode(r);
    }
}
