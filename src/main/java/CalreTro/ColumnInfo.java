package CalreTro;

class ColumnInfo {

    private final String name;
    private final String dataType;
    private final String table;

    private ColumnInfo(Builder builder) {
        this.name = builder.name;
        this.dataType = builder.dataType;
        this.table = builder.table;
    }

    public String getName() {
        return name;
    }

    public String getDataType() {
        return dataType;
    }

    public String getTableName() {
        return table;
    }

    static class Builder {

        private String name;
        private String dataType;
        private String table;

        Builder name(String name) {
            this.name = name;
            return this;
        }

        Builder dataType(String dataType) {
            this.dataType = dataType;
            return this;
        }

        Builder table(String table) {
            this.table = table;
            return this;
        }

        ColumnInfo build() {
            return new ColumnInfo(this);
        }
    }
}
