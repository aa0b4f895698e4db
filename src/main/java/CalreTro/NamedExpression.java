package CalreTro;

public abstract class NamedExpression extends Expression
{
    private final String name;
    private final String alias;
    private final boolean aliased;

    protected NamedExpression(String name, String alias, boolean aliased)
    {
        this.name = name;
        this.alias = alias;
        this.aliased = aliased;
    }

    public String getName()
    {
        return name;
    }

    public String getAlias()
    {
        return alias != null ? alias : name;
    }

    public boolean isAliased()
    {
        return aliased;
    }

    public Expression getExpression()
    {
        return this;
    }

    protected String aliasText()
    {
        return aliased ? " AS " + alias : "";
    }
}
