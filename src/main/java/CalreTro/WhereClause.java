package CalreTro;

public class WhereClause
{
    private final SqlStatement statement;

    public WhereClause(SqlStatement statement)
    {
        this.statement = statement;
    }

    public SqlStatement getStatement()
    {
        return statement;
    }

    public Condition getCondition()
    {
        return statement.getWhere();
    }

    public void setCondition(Condition condition)
    {
        statement.setWhere(condition);
    }
}
