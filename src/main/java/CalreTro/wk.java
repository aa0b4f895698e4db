package CalreTro;

class wk extends EncodedValue {

    void a(DerReader r) {
        decode(r, 0x30);
    }

    void a(DerWriter w) {
        encode(w, 0x30);
    }
}
