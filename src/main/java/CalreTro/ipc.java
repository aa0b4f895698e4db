package CalreTro;

final class ipc
{
    private ipc()
    {
    }

    static void a(SqlList<JoinClause> joins, TableReference table)
    {
        if (table.q())
            a(joins, table.f());
        if (table.u())
        {
            joins.add(table.e());
            a(joins, table.e().getTable());
        }
    }
}
