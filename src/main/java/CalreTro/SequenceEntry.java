package CalreTro;

import java.util.Vector;

class SequenceEntry {

    EntryContent content = new EntryContent();

    static void decodeSequence(DerReader r, Vector<SequenceEntry> sequence) {
        r.beginSequence();
        while (r.hasMore()) {
            SequenceEntry entry = new SequenceEntry();
            r.beginSequence();
            while (r.hasMore()) {
                EncodedValue v = new EncodedValue();
                v.decode(r);
                entry.content.items.add(v);
            }
            r.endSequence();
            sequence.add(entry);
        }
        r.endSequence();
    }

    static void encodeSequence(Vector<SequenceEntry> sequence, DerWriter w) {
        w.beginSequence();
        for (SequenceEntry entry : sequence) {
            w.beginSequence();
            for (EncodedValue v : entry.content.items) {
                v.encode(w);
            }
            w.endSequence();
        }
        w.endSequence();
    }
}
