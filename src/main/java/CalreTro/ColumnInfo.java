package CalreTro;

import java.util.LinkedHashMap;
import java.util.Map;

public class ColumnInfo {

    final String catalog;
    final String schema;
    final String table;
    final String name;
    final String dataType;
    final String description;
    final String internalName;
    final String foreignKey;
    final boolean readOnly;
    final boolean key;
    final Map<String, String> properties;

    private ColumnInfo(Builder b) {
        catalog = b.catalog;
        schema = b.schema;
        table = b.table;
        name = b.name;
        dataType = b.dataType;
        description = b.description;
        internalName = b.internalName;
        foreignKey = b.foreignKey;
        readOnly = b.readOnly;
        key = b.key;
        properties = new LinkedHashMap<>(b.properties);
    }

    public static class Builder {
        private String catalog;
        private String schema;
        private String table;
        private String name;
        private String dataType;
        private String description;
        private String internalName;
        String foreignKey;
        boolean readOnly;
        boolean key;
        final Map<String, String> properties = new LinkedHashMap<>();

        public Builder catalog(String catalog) {
            this.catalog = catalog;
            return this;
        }

        public Builder schema(String schema) {
            this.schema = schema;
            return this;
        }

        public Builder table(String table) {
            this.table = table;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder dataType(String dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder internalName(String internalName) {
            this.internalName = internalName;
            return this;
        }

        public Builder property(String key, String value) {
            properties.put(Util.normalizeKey(key), value);
            return this;
        }

        public void setForeignKey(String foreignKey) {
            this.foreignKey = foreignKey;
        }

        public ColumnInfo build() {
            return new ColumnInfo(this);
        }
    }

    public String getName() {
        return name;
    }

    public String getProperty(String key) {
        return properties.get(Util.normalizeKey(key));
    }

    public String getTableName() {
        return table;
    }

    public String getDataType() {
        return dataType;
    }

    public boolean isKey() {
        return key;
    }
}
