package CalreTro;

class PacketHeader extends DescribedList {

    public void encode(HeaderField buffer) {
        super.setField(buffer, 0);
    }

    public HeaderField buildHeader() {
        return HeaderField.from(super.getField(0));
    }

    public PacketHeader() {
      super.setDescriptor(descriptorCode(24L));

      super.setFormatCode(0xC0);
    }

}
