package CalreTro;

public interface SchemaProvider {

    void populate(ConnectionProperties settings, TableInfo table, ProviderContext context) throws DriverException;
}
