package CalreTro;

final class ColumnEquality
{
    private final ColumnReference left;
    private final ColumnReference right;

    ColumnEquality(ColumnReference left, ColumnReference right)
    {
        this.left = left;
        this.right = right;
    }

    ColumnReference counterpart(ColumnReference column)
    {
        if (same(column, left))
            return right;
        if (same(column, right))
            return left;
        return null;
    }

    private static boolean same(ColumnReference a, ColumnReference b)
    {
        return a.getTable() != null && b.getTable() != null && Util.isEqual(a.getColumnName(), b.getColumnName())
                && Util.isEqual(a.getTable().getAlias(), b.getTable().getAlias());
    }
}
