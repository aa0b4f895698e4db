package CalreTro;

final class JoinChains
{
    private JoinChains()
    {
    }

    static boolean hasNestedJoin(TableReference table)
    {
        for (TableReference t = table; t.u(); t = t.e().getTable())
            if (t.e().getTable().q())
                return true;
        return false;
    }

    static boolean hasOnlyInnerJoins(TableReference table)
    {
        for (TableReference t = table; t.u(); t = t.e().getTable())
            if (t.e().getType() != JoinType.INNER && t.e().getType() != JoinType.CROSS)
                return false;
        return true;
    }
}
