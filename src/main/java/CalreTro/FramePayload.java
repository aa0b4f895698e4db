package CalreTro;

class FramePayload extends EncodedValue {

    void readFrom(DerReader r) {
        decode(r);
    }
}
