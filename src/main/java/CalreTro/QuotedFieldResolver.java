package CalreTro;

import java.util.List;

final class QuotedFieldResolver implements ExpressionRewriter
{
    private final List<Exception> errors;
    private final QueryContext queryContext;
    private final SqlList<TableReference> tables = new SqlList<TableReference>();

    QuotedFieldResolver(QueryRewriter rewriter, List<Exception> errors, QueryContext queryContext, SqlTreeNode state)
    {
        this.errors = errors;
        this.queryContext = queryContext;
    }

    void resolve(SqlStatement statement)
    {
        tables.clear();
        if (statement instanceof SelectStatement)
        {
            for (TableReference table : ((SelectStatement) statement).getFrom())
                collectTables(table);
        }
        else if (statement.getTable() != null)
            collectTables(statement.getTable());
        RewriteEngine.apply(statement, this);
    }

    private void collectTables(TableReference table)
    {
        if (table.hasJoinedTable())
            collectTables(table.getJoinedTable());
        else
            tables.add(table);
        if (table.hasJoin())
        {
            JoinClause join = table.getJoin();
            if (join.getType() == JoinType.NATURAL && join.getCondition() == null)
                join.setCondition(naturalCondition(join.getTable()));
            collectTables(join.getTable());
        }
    }

    private Condition naturalCondition(TableReference joined)
    {
        Condition condition = null;
        List<String> columns = queryContext == null ? null : queryContext.getColumns(joined.getName());
        for (String column : columns == null ? List.<String>of() : columns)
            for (TableReference table : tables)
                if (hasColumn(table, column))
                {
                    Comparison equal = new Comparison(new ColumnReference(table, column), ComparisonOperator.EQUAL, null, new ColumnReference(joined, column), null);
                    condition = condition == null ? equal : new LogicalCondition(condition, LogicalOperator.And, equal);
                    break;
                }
        return condition;
    }

    @Override
    public boolean matches(Expression expression, Expression parent)
    {
        return expression instanceof ColumnReference && ((ColumnReference) expression).getTable() == null;
    }

    @Override
    public Expression rewrite(Expression expression, Expression parent)
    {
        String name = ((ColumnReference) expression).getColumnName();
        int dot = name.lastIndexOf('.');
        String qualifier = dot > 0 ? name.substring(0, dot).replace("\"", "") : null;
        String column = name.substring(dot + 1).replace("\"", "");
        TableReference found = null;
        for (TableReference table : tables)
        {
            boolean match = qualifier != null ? Util.isEqual(qualifier, table.getAlias()) || Util.isEqual(qualifier, table.getName())
                    : tables.size() == 1 || hasColumn(table, column);
            if (match && found != null)
            {
                errors.add(Errors.create(0, "The column '{0}' is ambiguous.", name));
                return expression;
            }
            if (match)
                found = table;
        }
        if (found == null)
        {
            if (!tables.isEmpty())
                errors.add(Errors.create(0, "The column '{0}' does not match a table of the statement.", name));
            return expression;
        }
        return new ColumnReference(found, column);
    }

    private boolean hasColumn(TableReference table, String column)
    {
        List<String> columns = queryContext == null ? null : queryContext.getColumns(table.getName());
        if (columns != null)
            for (String c : columns)
                if (Util.isEqual(c, column))
                    return true;
        return false;
    }
}
