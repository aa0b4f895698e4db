package CalreTro;

abstract class AlterTableCommand
{
    final AlterTableAction kind;
    final SqlList<ColumnInfo> columns;
    final boolean cascade;
    final boolean ifNotExists;
    final boolean ifExists;

    AlterTableCommand(AlterTableAction kind, SqlList<ColumnInfo> columns, boolean cascade, boolean ifNotExists, boolean ifExists)
    {
        this.kind = kind;
        this.columns = columns;
        this.cascade = cascade;
        this.ifNotExists = ifNotExists;
        this.ifExists = ifExists;
    }
}
