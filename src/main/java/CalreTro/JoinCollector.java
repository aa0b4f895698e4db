package CalreTro;

final class JoinCollector
{
    private JoinCollector()
    {
    }

    static void collect(SqlList<JoinClause> joins, TableReference table)
    {
        if (table.hasJoinedTable())
            collect(joins, table.getJoinedTable());
        if (table.hasJoin())
        {
            joins.add(table.getJoin());
            collect(joins, table.getJoin().getTable());
        }
    }
}
