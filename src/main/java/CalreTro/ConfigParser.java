package CalreTro;

final class ConfigParser {

    private ConfigParser() {}

    static TableInfo getTableMetadata(ConnectionProperties c, String catalog, String schema, String table) throws DriverException {
        return TableInfoLoader.load(c, catalog, schema, table, true, false);
    }

    static JsonValueType parseValueType(String xsType, JsonValueType def) {
        if (Util.isEqual(xsType, "boolean")) return JsonValueType.BOOLEAN;
        if (Util.isEqual(xsType, "integer") || Util.isEqual(xsType, "int")) return JsonValueType.NUMBER;
        return def;
    }
}
