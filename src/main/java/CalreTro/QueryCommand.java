package CalreTro;

public class QueryCommand {

    private final SelectStatement statement;

    public QueryCommand(SelectStatement statement) {
        this.statement = statement;
    }

    public SelectStatement getStatement() {
        return statement;
    }
}
