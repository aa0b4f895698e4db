package CalreTro;

import java.util.HashMap;
import java.util.Vector;

interface MultiValue {

    void setFlag(boolean bSaveBinary);

    boolean isBinary();

    String getFirst(String name) throws DriverException;

    String getValue(String name, int index) throws DriverException;

    HashMap getAttributes() throws DriverException;

    void setAttributes(HashMap val) throws DriverException;

    int count(String name) throws DriverException;

    String[] getKeys();

    String[] listKeys(String name);

    Vector getAllValues() throws DriverException;

    void setAllValues(Vector vtValues) throws DriverException;

    void setValues(String name, Vector vtValues) throws DriverException;

    void setFirst(String name, String value) throws DriverException;

    void add(String name, String value) throws DriverException;

    void set(String name, String value, int index) throws DriverException;

    void clear(String name) throws DriverException;

    String getNameAt(int i) throws DriverException;

    void copyFrom(MultiValue msvSource) throws DriverException;
}
