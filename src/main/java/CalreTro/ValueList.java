package CalreTro;

public class ValueList extends Expression
{
    private final SqlList<Expression> values;

    public ValueList(SqlList<Expression> values)
    {
        this.values = values;
    }

    public SqlList<Expression> getValues()
    {
        return values;
    }

    @Override
    public String toString()
    {
        return "(" + values + ")";
    }
}
