/*
 * A DER-encoded message with three parts: a sequence of entries, an octet-string header and an
 * optional trailing bit-string signature. readFrom and writeTo handle these fields in the same
 * order inside one constructed element, which uses tag 48 unless a tag is passed. addEntry wraps a
 * list of encoded values as a new entry.
 */
package CalreTro;

import java.util.Vector;

class PacketMessage {

    public Vector<SequenceEntry> elements = new Vector<SequenceEntry>();

    public byte[] header = ByteArrays.EMPTY;

    public byte[] signature = null;

    public void readFrom(DerReader in) {
        readFrom(in, 48);
    }

    public void readFrom(DerReader in, int tag) {
        in.beginConstructed(tag);
        SequenceEntry.decodeSequence(in, elements);
        header = in.readOctetString();
        // The signature is read only when bytes remain in the constructed element. This mirrors
        // writeTo, which leaves it out while signature is null.
        if (in.hasMore()) {
            signature = in.readBitString();
        }
        in.endConstructed();
    }

    public void writeTo(DerWriter out) {
        writeTo(out, 48);
    }

    public void writeTo(DerWriter out, int tag) {
        out.beginConstructed(tag);
        SequenceEntry.encodeSequence(elements, out);
        out.writeOctetString(header);
        if (signature != null) {
            out.writeBitString(signature);
        }
        out.endConstructed();
    }

    public void addEntry(Vector<EncodedValue> element) {
        SequenceEntry maEntry = new SequenceEntry();
        maEntry.content = new EntryContent();
        maEntry.content.items = element;
        elements.add(maEntry);
    }
}
