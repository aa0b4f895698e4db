package CalreTro;

final class ipc
{
    private ipc()
    {
    }

    static void a(SqlList<JoinClause> joins, TableReference table)
    {
        if (table.hasJoinedTable())
            a(joins, table.getJoinedTable());
        if (table.hasJoin())
        {
            joins.add(table.getJoin());
            a(joins, table.getJoin().getTable());
        }
    }
}
