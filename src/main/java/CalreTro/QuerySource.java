package CalreTro;

public interface QuerySource {

    TableReference getTableReference() throws DriverException;
}
