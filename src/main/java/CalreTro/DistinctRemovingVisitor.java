package CalreTro;

import java.util.List;

final class DistinctRemovingVisitor extends ExpressionVisitor
{
    private final QueryContext context;

    DistinctRemovingVisitor(QueryContext context)
    {
        this.context = context;
    }

    @Override
    protected void visitSelect(SelectStatement select)
    {
        TableReference table = select.getTable();
        if (!select.isDistinct() || context == null || table == null || select.getFrom().size() != 1 || table.hasJoin() || table.hasJoinedTable()
                || table.isSubquery() || (select.getGroupBy() != null && !select.getGroupBy().isEmpty()))
            return;
        List<String> keys = context.getKeys(table.getName());
        if (keys == null || keys.isEmpty())
            return;
        for (String key : keys)
            if (!selects(select, key))
                return;
        select.setDistinct(false);
    }

    private static boolean selects(SelectStatement select, String column)
    {
        for (NamedExpression item : select.getColumns())
            if (item instanceof ColumnReference && Util.isEqual(((ColumnReference) item).getColumnName(), column))
                return true;
        return false;
    }
}
