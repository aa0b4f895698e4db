package CalreTro;

public class UpdateStatement extends SqlStatement
{
    public UpdateStatement(String sql)
    {
        super(sql);
    }

    @Override
    public void accept(ExpressionVisitor visitor) throws Exception
    {
        setWhere(visitor.visitCondition(getWhere()));
    }

    @Override
    public String toString()
    {
        return "UPDATE " + getTable() + " SET " + getColumns() + whereText();
    }
}
