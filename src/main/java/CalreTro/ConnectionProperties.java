package CalreTro;

public class ConnectionProperties extends PropertyMap {

    public boolean getBoolean(String name, boolean def) {
        return Util.toBoolean(get(name), def);
    }

    public String getCatalog() {
        return get("Catalog");
    }

    public String getSchema() {
        return get("Schema");
    }
}
