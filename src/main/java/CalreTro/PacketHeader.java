/*
 * List-based packet header whose descriptor code is 24 and whose format code is 0xC0; the header
 * value is stored as field 0.
 */
package CalreTro;

class PacketHeader extends DescribedList {

    public void setHeader(HeaderField header) {
        super.setField(header, 0);
    }

    public HeaderField getHeader() {
        return HeaderField.from(super.getField(0));
    }

    public PacketHeader() {
      super.setDescriptor(descriptorCode(24L));

      super.setFormatCode(0xC0);
    }

}
