package CalreTro;

public class AliasExpression extends NamedExpression
{
    private final Expression expression;

    public AliasExpression(Expression expression, String alias)
    {
        super(alias, alias, true);
        this.expression = expression;
    }

    @Override
    public Expression getExpression()
    {
        return expression;
    }

    @Override
    public String toString()
    {
        return expression + aliasText();
    }
}
