package CalreTro;

import java.util.Map;

public class TableInfo {

    private final String name;
    private final String schemaName;
    private final Map<String, String> properties;

    public TableInfo(String name, String schemaName, Map<String, String> properties) {
        this.name = name;
        this.schemaName = schemaName;
        this.properties = properties;
    }

    public String getName() {
        return name;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public String getProperty(String key) {
        return properties.get(key);
    }
}
