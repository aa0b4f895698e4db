package CalreTro;

/**
 * The 'add column' command.
 *
 */
public final class AddColumnCommand extends AlterTableCommand
{
    /**
     * Constructs a 'add column' command.
     *
     * @param columns the column information
     */
    public AddColumnCommand(SqlList<ColumnInfo> columns, boolean ifNotExists, boolean cascade)
    {
        // The superclass takes cascade before ifNotExists, and the last flag is always false here.
        super(AlterTableAction.ADD_COLUMN, columns, cascade, ifNotExists, false);
    }
}
