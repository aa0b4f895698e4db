package CalreTro;

public interface MetadataProvider {

    void loadMetadata(ConnectionProperties settings, QuerySource source, ProviderContext context) throws DriverException;
}
