package CalreTro;

class FrameHeader extends EncodedValue {

    void serialize(DerReader r) {
        decode(r);
    }
}
