package CalreTro;

public class TableReference
{
    final String catalog;
    final String schema;
    final String name;
    String alias;
    JoinClause join;
    TableReference joinedTable;
    QueryStatement subquery;
    SqlList<String> columnAliases;
    SqlList<String> hints;
    SqlList<Expression> functionArguments;

    TableReference(String catalog, String schema, String name)
    {
        this.catalog = catalog;
        this.schema = schema;
        this.name = name;
    }

    public static TableReferenceBuilder builder(String catalog, String schema, String name)
    {
        return new TableReferenceBuilder(new TableReference(catalog, schema, name));
    }

    public static TableReferenceBuilder builder(String name)
    {
        return builder(null, null, name);
    }

    public String getCatalog()
    {
        return catalog;
    }

    public String getSchema()
    {
        return schema;
    }

    public String getName()
    {
        return name;
    }

    public String getAlias()
    {
        return alias != null ? alias : name;
    }

    public QueryStatement getSubquery()
    {
        return subquery;
    }

    public SqlList<String> getColumnAliases()
    {
        return columnAliases;
    }

    public SqlList<String> getHints()
    {
        return hints;
    }

    public SqlList<Expression> getFunctionArguments()
    {
        return functionArguments;
    }

    public boolean isSubquery()
    {
        return subquery != null;
    }

    public JoinClause getJoin()
    {
        return join;
    }

    public TableReference getJoinedTable()
    {
        return joinedTable;
    }

    public boolean hasJoinedTable()
    {
        return joinedTable != null;
    }

    public boolean hasJoin()
    {
        return join != null;
    }

    public boolean hasAlias()
    {
        return alias != null;
    }

    private String baseText()
    {
        String text;
        if (joinedTable != null)
            text = "(" + joinedTable + ")";
        else if (subquery != null)
            text = "(" + subquery + ")";
        else
            text = (catalog != null ? catalog + "." : "") + (schema != null ? schema + "." : "") + name;
        if (functionArguments != null)
            text += "(" + functionArguments + ")";
        return alias != null && !alias.equals(name) ? text + " AS " + alias : text;
    }

    @Override
    public String toString()
    {
        StringBuilder text = new StringBuilder(baseText());
        for (TableReference t = this; t.join != null; t = t.join.getTable())
        {
            text.append(' ').append(t.join.getType()).append(" JOIN ").append(t.join.getTable().baseText());
            if (t.join.getCondition() != null && t.join.getType() != JoinType.NATURAL)
                text.append(" ON ").append(t.join.getCondition());
        }
        return text.toString();
    }
}
