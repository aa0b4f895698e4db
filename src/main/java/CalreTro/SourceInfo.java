package CalreTro;

final class SourceInfo
{
    private final TableReference table;

    SourceInfo(TableReference table)
    {
        this.table = table;
    }

    TableReference getTable()
    {
        return table;
    }
}
