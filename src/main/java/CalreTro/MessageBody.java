/*
 * Decodes a DER-encoded body: a constructed element with the caller's tag holding a version
 * integer, a header under context tag 0xA0, a payload octet string under 0xA1, a metadata block,
 * and a sequence of entries. The reads must follow this exact order because each call consumes the
 * next element.
 */
package CalreTro;

import java.util.Vector;

class MessageBody {

  /**
   * Default kept only until readFrom replaces it with the encoded value.
   */
  public int version = 3;
  public BodyHeader header = new BodyHeader();
  public byte[] payload = null;
  public MetadataSequence	metadata = new MetadataSequence();

  /**
   * readFrom appends to this vector without clearing it, so reading twice into one object keeps
   * the first entries too.
   */
  public Vector<BodyEntry> entries = new Vector<BodyEntry>();

  public void readFrom(DerReader p, int tag) {
    p.beginConstructed(tag);

    version = p.readInt();

    p.beginConstructed(0xA0);
    header.readFrom(p);
    p.endConstructed();

    p.beginConstructed(0xA1);
    payload = p.readOctetString();
    p.endConstructed();

    metadata.readFrom(p);

    p.beginSequence();
    // Reads entries until the sequence is used up; an empty sequence leaves no new entries.
    while (p.hasMore()) {
      BodyEntry entry = new BodyEntry();
      entry.readFrom(p);
      entries.add(entry);
    }
    p.endSequence();
    p.endConstructed();
  }

}
