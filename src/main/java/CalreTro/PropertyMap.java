package CalreTro;

import java.util.TreeMap;

public class PropertyMap extends TreeMap<String, String> {

    public PropertyMap() {
        super(String.CASE_INSENSITIVE_ORDER);
    }
}
