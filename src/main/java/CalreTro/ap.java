package CalreTro;

class ap extends EncodedValue {

    void a(DerReader r) {
        decode(r, 0x30);
    }
}
