package CalreTro;

public class TableReferenceBuilder
{
    private final TableReference table;

    TableReferenceBuilder(TableReference table)
    {
        this.table = table;
    }

    public TableReferenceBuilder alias(String alias)
    {
        table.alias = alias;
        return this;
    }

    public TableReferenceBuilder join(JoinClause join)
    {
        table.join = join;
        return this;
    }

    public TableReferenceBuilder joinedTable(TableReference joinedTable)
    {
        table.joinedTable = joinedTable;
        return this;
    }

    public TableReferenceBuilder subquery(QueryStatement subquery)
    {
        table.subquery = subquery;
        return this;
    }

    public TableReferenceBuilder columnAliases(SqlList<String> columnAliases)
    {
        table.columnAliases = columnAliases;
        return this;
    }

    public TableReferenceBuilder hints(SqlList<String> hints)
    {
        table.hints = hints;
        return this;
    }

    public TableReferenceBuilder functionArguments(SqlList<Expression> functionArguments)
    {
        table.functionArguments = functionArguments;
        return this;
    }

    public TableReference build()
    {
        return table;
    }
}
