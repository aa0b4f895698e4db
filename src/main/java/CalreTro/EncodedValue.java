package CalreTro;

class EncodedValue {

    int tag;
    byte[] content = ByteArrays.EMPTY;

    void decode(DerReader r, int tag) {
        this.tag = tag;
        content = r.readTagged(tag);
    }

    void decode(DerReader r) {
        decode(r, r.readTag());
    }

    void encode(DerWriter w, int tag) {
        w.writeTagged(tag, content);
    }

    void encode(DerWriter w) {
        encode(w, tag);
    }
}
