package CalreTro;

import java.util.Vector;

class EntryContent {

    Vector<EncodedValue> items = new Vector<EncodedValue>();
}
