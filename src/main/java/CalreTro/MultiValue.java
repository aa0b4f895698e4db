package CalreTro;

import java.util.HashMap;
import java.util.Vector;

interface MultiValue {

    void setFlag(boolean bSaveBinary);

    boolean isBinary();

    String getFirst(String namespace) throws DriverException;

    String getValue(String namespace, int index) throws DriverException;

    HashMap getAttributes() throws DriverException;

    void setAttributes(HashMap val) throws DriverException;

    int count(String namespace) throws DriverException;

    String[] getKeys();

    String[] listKeys(String namespace);

    Vector getAllValues() throws DriverException;

    void setAllValues(Vector vtValues) throws DriverException;

    void setValues(String namespace, Vector vtValues) throws DriverException;

    void setFirst(String namespace, String value) throws DriverException;

    void add(String namespace, String value) throws DriverException;

    void set(String namespace, String value, int index) throws DriverException;

    void clear(String namespace) throws DriverException;

    String getNameAt(int i) throws DriverException;

    void copyFrom(MultiValue msvSource) throws DriverException;
}
