package CalreTro;

class FramePayload extends EncodedValue {

    void serialize(DerReader r) {
        decode(r);
    }
}
