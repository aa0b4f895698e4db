package CalreTro;

import java.util.TreeMap;

public class RowValues extends TreeMap<String, String> {

    public RowValues() {
        super(String.CASE_INSENSITIVE_ORDER);
    }
}
