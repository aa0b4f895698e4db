package CalreTro;

import java.util.Vector;

class PacketMessage {

    public Vector<SequenceEntry> elements = new Vector<SequenceEntry>();

    public byte[] header = ByteArrays.EMPTY;

    public byte[] signature = null;

    public void writeTo(DerReader in) {
        writeTo(in, 48);
    }

    public void writeTo(DerReader in, int usage) {
        in.beginConstructed(usage);
        SequenceEntry.decodeSequence(in, elements);
        header = in.readOctetString();
        if (in.hasMore()) {
            signature = in.readBitString();
        }
        in.endConstructed();
    }

    public void writeTo(DerWriter out) {
        writeTo(out, 48);
    }

    public void writeTo(DerWriter out, int usage) {
        out.beginConstructed(usage);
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
