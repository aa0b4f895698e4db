/*
 * Reads a DER element of the given tag as header, payload and a bit string into data, in that
 * order.
 */
package CalreTro;

class ProtocolFrame {
    
  public FrameHeader header = new FrameHeader ();
  public FramePayload payload = new FramePayload ();
  public byte[] data = ByteArrays.EMPTY;

  public void readFrom (DerReader stream, int tag) {
    stream.beginConstructed (tag);
    this.header.readFrom (stream);
    this.payload.readFrom (stream);
    this.data = stream.readBitString ();
    stream.endConstructed ();
  }
}
