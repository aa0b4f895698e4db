package CalreTro;

final class LikeToEqualsRewriter implements ExpressionRewriter
{
    void apply(WhereClause where)
    {
        Condition condition = where.getCondition();
        if (condition != null)
            where.setCondition((Condition) RewriteEngine.apply(condition, null, this));
    }

    @Override
    public boolean matches(Expression expression, Expression parent)
    {
        if (!(expression instanceof Comparison))
            return false;
        Comparison comparison = (Comparison) expression;
        if (comparison.getOperator() != ComparisonOperator.LIKE && comparison.getOperator() != ComparisonOperator.NOT_LIKE)
            return false;
        if (!(comparison.getRight() instanceof Constant) || comparison.getOptions() != null)
            return false;
        Constant pattern = (Constant) comparison.getRight();
        return pattern.getType() == ValueType.STRING && pattern.getValue().indexOf('%') < 0 && pattern.getValue().indexOf('_') < 0;
    }

    @Override
    public Expression rewrite(Expression expression, Expression parent)
    {
        Comparison comparison = (Comparison) expression;
        ComparisonOperator operator = comparison.getOperator() == ComparisonOperator.LIKE
                ? ComparisonOperator.EQUAL : ComparisonOperator.NOT_EQUAL;
        return new Comparison(comparison.getLeft(), operator, comparison.getOperatorOption(), comparison.getRight(), null);
    }
}
