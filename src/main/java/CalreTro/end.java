package CalreTro;

final class end
{
    private end()
    {
    }

    static boolean a(TableReference table)
    {
        for (TableReference t = table; t.hasJoin(); t = t.getJoin().getTable())
            if (t.getJoin().getTable().hasJoinedTable())
                return true;
        return false;
    }

    static boolean b(TableReference table)
    {
        for (TableReference t = table; t.hasJoin(); t = t.getJoin().getTable())
            if (t.getJoin().getType() != JoinType.INNER && t.getJoin().getType() != JoinType.CROSS)
                return false;
        return true;
    }
}
