package CalreTro;

public class ColumnReference extends NamedExpression
{
    private TableReference table;

    public ColumnReference(String columnName)
    {
        this(null, columnName);
    }

    public ColumnReference(TableReference table, String columnName)
    {
        super(columnName, null, false);
        this.table = table;
    }

    public String getColumnName()
    {
        return getName();
    }

    public TableReference getTable()
    {
        return table;
    }

    public void setTable(TableReference table)
    {
        this.table = table;
    }

    @Override
    public String toString()
    {
        return table != null ? table.getAlias() + "." + getName() : getName();
    }
}
