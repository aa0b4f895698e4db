package CalreTro;

public abstract class QueryStatement extends SqlStatement
{
    protected QueryStatement(String sql)
    {
        super(sql);
    }
}
