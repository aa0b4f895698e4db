package CalreTro;

class ProtocolFrame {
    
  public FrameHeader header = new FrameHeader ();
  public FramePayload payload = new FramePayload ();
  public byte[] data = ByteArrays.EMPTY;

  public void serialize (DerReader stream, int mType) {
    stream.beginConstructed (mType);
    this.header.serialize (stream);
    this.payload.serialize (stream);
    this.data = stream.readBitString ();
    stream.endConstructed ();
  }
}
