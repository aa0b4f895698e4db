package CalreTro;

import java.util.Vector;

class MessageBody {

  public int version = 3;
  public rm header = new rm();
  public byte[] payload = null;
  public wk	metadata = new wk();

  public Vector<ap> entries = new Vector<ap>();

  public void readFrom(DerReader p, int tag) {
    p.beginConstructed(tag);

    version = p.readInt();

    p.beginConstructed(0xA0);
    header.a(p);
    p.endConstructed();

    p.beginConstructed(0xA1);
    payload = p.readOctetString();
    p.endConstructed();

    metadata.a(p);

    p.beginSequence();
    while (p.hasMore()) {
      ap schemaMsg = new ap();
      schemaMsg.a(p);
      entries.add(schemaMsg);
    }
    p.endSequence();
    p.endConstructed();
  }

}
