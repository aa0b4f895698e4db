package CalreTro;

import java.util.Vector;

class MessageBody {

  public int version = 3;
  public rm header = new rm();
  public byte[] payload = null;
  public wk	metadata = new wk();

  public Vector<ap> entries = new Vector<ap>();

  public void readFrom(uo p, int tag) {
    p.a(tag);

    version = p.t();

    p.a(0xA0);
    header.a(p);
    p.j();

    p.a(0xA1);
    payload = p.q();
    p.j();

    metadata.a(p);

    p.k();
    while (p.o()) {
      ap schemaMsg = new ap();
      schemaMsg.a(p);
      entries.add(schemaMsg);
    }
    p.l();
    p.j();
  }

}
