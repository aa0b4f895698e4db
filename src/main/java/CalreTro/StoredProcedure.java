package CalreTro;

public interface StoredProcedure {

    void execute(ConnectionProperties configuration, QuerySource resource, ProviderContext procedure) throws DriverException;
}
