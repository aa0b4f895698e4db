package CalreTro;

public class ResultCollector implements RowHandler {

    final OperationContext context;

    public ResultCollector(OperationContext context) {
        this.context = context;
    }

    @Override
    public void onRow(OperationContext row) {
        row.commit();
    }
}
