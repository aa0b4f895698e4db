package CalreTro;

public abstract class SqlStatement
{
    private final String sql;
    private TableReference table;
    private Condition where;
    private SqlList<NamedExpression> columns = new SqlList<NamedExpression>();

    protected SqlStatement(String sql)
    {
        this.sql = sql;
    }

    public TableReference getTable()
    {
        return table;
    }

    public void setTable(TableReference table)
    {
        this.table = table;
    }

    public Condition getWhere()
    {
        return where;
    }

    public void setWhere(Condition where)
    {
        this.where = where;
    }

    public SqlList<NamedExpression> getColumns()
    {
        return columns;
    }

    public void setColumns(SqlList<NamedExpression> columns)
    {
        this.columns = columns;
    }

    public abstract void accept(ExpressionVisitor visitor) throws Exception;

    protected String whereText()
    {
        return where != null ? " WHERE " + where : "";
    }

    @Override
    public String toString()
    {
        return sql != null ? sql : super.toString();
    }
}
