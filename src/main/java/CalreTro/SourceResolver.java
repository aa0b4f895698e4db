package CalreTro;

class SourceResolver
{
    SourceInfo resolve(SqlStatement statement) throws Exception
    {
        TableReference table = statement.getTable();
        while (table != null && table.hasJoinedTable())
            table = table.getJoinedTable();
        return table == null ? null : new SourceInfo(table);
    }
}
