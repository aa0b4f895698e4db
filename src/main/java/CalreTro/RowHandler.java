package CalreTro;

public interface RowHandler {

    void onRow(OperationContext context) throws DriverException;
}
