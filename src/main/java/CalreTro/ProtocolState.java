/*
 * Reads a DER sequence in fixed order: an integer version, then the header, then the body.
 */
package CalreTro;

class ProtocolState {

  public int          version = 0;
  public RecordHeader header = new RecordHeader ();
  public RecordBody body   = new RecordBody (49);

  public void readFrom (DerReader value) {
    value.beginSequence ();
    this.version = value.readInt ();
    this.header.readFrom (value);
    this.body.readFrom (value);
    value.endSequence ();
  }

}
