package CalreTro;

import java.util.HashMap;
import java.util.Map;

public class OperationContext {

    private final PropertyMap parameters = new PropertyMap();
    private final Map<String, Object> attributes = new HashMap<>();
    private final OperationOutput output = new OperationOutput();
    private RowValues values = new RowValues();

    public String getParameter(String name) {
        return parameters.get(name);
    }

    public void setParameter(String name, String value) {
        parameters.put(name, value);
    }

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }

    public String getConfig() {
        return (String) attributes.get("config");
    }

    public RowValues getValues() {
        return values;
    }

    public void set(String name, String value) {
        values.put(name, value);
    }

    public void commit() {
        output.getRows().add(values);
        values = new RowValues();
    }

    public OperationOutput getOutput() {
        return output;
    }
}
