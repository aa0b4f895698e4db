package CalreTro;

public class JoinClause
{
    private final JoinType type;
    private final TableReference table;
    private final boolean f;
    private final boolean e;
    private Condition condition;

    public JoinClause(JoinType type, TableReference table, boolean f, boolean e, Condition condition)
    {
        this.type = type;
        this.table = table;
        this.f = f;
        this.e = e;
        this.condition = condition;
    }

    public JoinType getType()
    {
        return type;
    }

    public TableReference getTable()
    {
        return table;
    }

    public Condition getCondition()
    {
        return condition;
    }

    public void setCondition(Condition condition)
    {
        this.condition = condition;
    }

    public boolean f()
    {
        return f;
    }

    public boolean e()
    {
        return e;
    }
}
