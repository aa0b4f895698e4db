package CalreTro;

class rm extends EncodedValue {

    void a(DerReader r) {
        decode(r);
    }
}
