package CalreTro;

class PacketHeader extends vl {

    public void encode(ol buffer) {
        super.a(buffer, 0);
    }

    public ol buildHeader() {
        return ol.a(super.c(0));
    }

    public PacketHeader() {
      super.b(i(24L));

      super.e(0xC0);
    }

}
