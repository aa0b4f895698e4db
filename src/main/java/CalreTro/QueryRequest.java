package CalreTro;

public class QueryRequest {

    private final SelectStatement statement;

    public QueryRequest(SelectStatement statement) {
        this.statement = statement;
    }

    public SelectStatement getStatement() {
        return statement;
    }
}
