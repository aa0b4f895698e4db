package CalreTro;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Stores multiple values for each case-insensitive name.
 */
class MultiValueStore implements MultiValue {

    private Hashtable<String, Vector<String>> store = new Hashtable<String, Vector<String>>();

    @Override
    public void setFlag(boolean bSaveBinary) { }

    @Override
    public boolean isBinary() { return false; }

    @Override
    public String getFirst(String name) throws DriverException {
        return getValue(name, 0);
    }

    @Override
    public String getValue(String name, int index) throws DriverException {
        String key = name.toLowerCase();
        if (store.containsKey(key)) {
            Vector<String> values = store.get(key);
            if (values != null && values.size() > 0) {
                return values.get(index);
            }
        }
        return "";
    }

    @Override
    public HashMap getAttributes() throws DriverException {
        // Not supported
        return null;
    }

    @Override
    public void setAttributes(HashMap val) throws DriverException {
        throw new DriverException("Not supported.");
    }

    @Override
    public int count(String name) throws DriverException {
        Vector<String> values = store.get(name.toLowerCase());
        return values == null ? 0 : values.size();
    }

    @Override
    public String[] getKeys() {
        return listKeys("");
    }

    @Override
    public String[] listKeys(String name) {
        Vector<String> vec = new Vector<String>();
        for (Enumeration<String> e = store.keys(); e.hasMoreElements();) {
            vec.add(e.nextElement());
        }
        return vec.toArray(new String[0]);
    }

    @Override
    public Vector getAllValues() throws DriverException {
        throw new DriverException("Not supported.");
    }

    @Override
    public void setAllValues(Vector vtValues) throws DriverException {
        throw new DriverException("Not supported.");
    }

    @Override
    public void setValues(String name, Vector vtValues) throws DriverException {
        throw new DriverException("Not supported.");
    }

    @Override
    public void setFirst(String name, String value) throws DriverException {
        set(name, value, 0);
    }

    @Override
    public void add(String name, String value) throws DriverException {
        set(name, value, count(name));
    }

    @Override
    public void set(String name, String value, int index) throws DriverException {
        String key = name.toLowerCase();
        Vector<String> values = null;
        if (store.containsKey(key)) {
            values = store.get(key);
        }
        if (values == null) {
            values = new Vector<String>();
            store.put(key, values);
        }
        if (index > -1 && index < values.size()) {
            values.set(index, value);
        } else {
            values.add(value);
        }
    }

    @Override
    public void clear(String name) throws DriverException {
        if (name.length() > 0) {
            store.remove(name.toLowerCase());
        } else {
            store.clear();
        }
    }

    @Override
    public String getNameAt(int i) throws DriverException {
        throw new DriverException("Not supported.");
    }

    @Override
    public void copyFrom(MultiValue msvSource) throws DriverException {
        clear("");
        MultiValueStore source = (MultiValueStore)msvSource;

        if (source != null) {
            for (Enumeration<String> k = source.store.keys(); k.hasMoreElements();) {
                String key = k.nextElement();
                Vector<String> values = source.store.get(key);
                store.put(key, new Vector<String>(values));
            }
        }
    }
}
