package CalreTro;

public class ResultCollector {

    final OperationContext context;

    public ResultCollector(OperationContext context) {
        this.context = context;
    }
}
