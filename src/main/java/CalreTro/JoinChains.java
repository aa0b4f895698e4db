package CalreTro;

final class JoinChains
{
    private JoinChains()
    {
    }

    static boolean hasNestedJoin(TableReference table)
    {
        for (TableReference t = table; t.hasJoin(); t = t.getJoin().getTable())
            if (t.getJoin().getTable().hasJoinedTable())
                return true;
        return false;
    }

    static boolean hasOnlyInnerJoins(TableReference table)
    {
        for (TableReference t = table; t.hasJoin(); t = t.getJoin().getTable())
            if (t.getJoin().getType() != JoinType.INNER && t.getJoin().getType() != JoinType.CROSS)
                return false;
        return true;
    }
}
