package CalreTro;

class ProtocolFrame {
    
  public FrameHeader header = new FrameHeader ();
  public FramePayload payload = new FramePayload ();
  public byte[] data = Constants.DEFAULT_DATA;

  public void serialize (MessageStream stream, int mType) {
    stream.beginMessage (mType);
    this.header.serialize (stream);
    this.payload.serialize (stream);
    this.data = stream.getBytes ();
    stream.endMessage ();
  }
}
