package CalreTro;

public class ExpressionVisitor
{
    protected Expression visitExpression(Expression expression) throws Exception
    {
        if (expression instanceof NamedExpression)
            return visitFunction((NamedExpression) expression);
        return expression;
    }

    protected NamedExpression visitFunction(NamedExpression expression) throws Exception
    {
        return expression;
    }

    protected Condition visitCondition(Condition condition) throws Exception
    {
        return condition;
    }

    protected void visitSelect(SelectStatement select) throws Exception
    {
    }
}
