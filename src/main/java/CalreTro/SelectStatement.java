package CalreTro;

public class SelectStatement extends QueryStatement
{
    private SqlList<TableReference> from = new SqlList<TableReference>();
    private SqlList<OrderByItem> orderBy = new SqlList<OrderByItem>();
    private SqlList<GroupByItem> groupBy = new SqlList<GroupByItem>();
    private boolean rollup;

    public SelectStatement(String sql)
    {
        super(sql);
    }

    @Override
    public TableReference getTable()
    {
        return from.isEmpty() ? null : from.get(0);
    }

    @Override
    public void setTable(TableReference table)
    {
        from = new SqlList<TableReference>();
        if (table != null)
            from.add(table);
    }

    public SqlList<TableReference> getFrom()
    {
        return from;
    }

    public void setFrom(SqlList<TableReference> from)
    {
        this.from = from;
    }

    public SqlList<JoinClause> getJoins()
    {
        SqlList<JoinClause> joins = new SqlList<JoinClause>();
        for (TableReference table : from)
            JoinCollector.collect(joins, table);
        return joins;
    }

    public SqlList<OrderByItem> getOrderBy()
    {
        return orderBy;
    }

    public void setOrderBy(SqlList<OrderByItem> orderBy)
    {
        this.orderBy = orderBy;
    }

    public SqlList<GroupByItem> getGroupBy()
    {
        return groupBy;
    }

    public void setGroupBy(SqlList<GroupByItem> groupBy, boolean rollup)
    {
        this.groupBy = groupBy;
        this.rollup = rollup;
    }

    public boolean isRollup()
    {
        return rollup;
    }

    @Override
    public void accept(ExpressionVisitor visitor) throws Exception
    {
        visitor.visitSelect(this);
        SqlList<NamedExpression> columns = getColumns();
        for (int i = 0; i < columns.size(); i++)
            columns.set(i, visitor.visitFunction(columns.get(i)));
        setWhere(visitor.visitCondition(getWhere()));
        for (JoinClause join : getJoins())
            join.setCondition(visitor.visitCondition(join.getCondition()));
    }

    @Override
    public String toString()
    {
        String text = "SELECT " + (distinct ? "DISTINCT " : "") + (getColumns().isEmpty() ? "*" : getColumns().toString());
        if (!from.isEmpty())
            text += " FROM " + from;
        return text + whereText();
    }

    private boolean distinct;

    public boolean isDistinct()
    {
        return distinct;
    }

    public void setDistinct(boolean distinct)
    {
        this.distinct = distinct;
    }
}
