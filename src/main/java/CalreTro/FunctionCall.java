package CalreTro;

public class FunctionCall extends NamedExpression
{
    private final SqlList<Expression> parameters;
    private final String qualifier;

    public FunctionCall(String name, SqlList<Expression> parameters)
    {
        this(name, null, parameters);
    }

    public FunctionCall(String name, String alias, SqlList<Expression> parameters)
    {
        this(name, alias, parameters, alias != null, null);
    }

    public FunctionCall(String name, String alias, SqlList<Expression> parameters, boolean aliased, String qualifier)
    {
        super(name, alias, aliased);
        this.parameters = parameters != null ? parameters : new SqlList<Expression>();
        this.qualifier = qualifier;
    }

    public SqlList<Expression> getParameters()
    {
        return parameters;
    }

    public String getQualifier()
    {
        return qualifier;
    }

    @Override
    public String toString()
    {
        return getName() + "(" + (qualifier != null ? qualifier + " " : "") + parameters + ")" + aliasText();
    }
}
