package CalreTro;

abstract class qmb
{
    final tqb kind;
    final SqlList<ColumnInfo> columns;
    final boolean cascade;
    final boolean ifNotExists;
    final boolean ifExists;

    qmb(tqb kind, SqlList<ColumnInfo> columns, boolean cascade, boolean ifNotExists, boolean ifExists)
    {
        this.kind = kind;
        this.columns = columns;
        this.cascade = cascade;
        this.ifNotExists = ifNotExists;
        this.ifExists = ifExists;
    }
}
