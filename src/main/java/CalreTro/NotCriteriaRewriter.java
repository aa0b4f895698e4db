package CalreTro;

final class NotCriteriaRewriter
{
    void apply(WhereClause where)
    {
        Condition condition = where.getCondition();
        if (condition != null)
            where.setCondition(removeNot(condition));
    }

    private static Condition removeNot(Condition condition)
    {
        if (condition instanceof NotCondition)
            return negate(((NotCondition) condition).getOperand());
        if (condition instanceof LogicalCondition)
        {
            LogicalCondition logical = (LogicalCondition) condition;
            Expression left = removeNotIn(logical.getLeft());
            Expression right = removeNotIn(logical.getRight());
            if (left != logical.getLeft() || right != logical.getRight())
                return new LogicalCondition(left, logical.getOperator(), right);
        }
        return condition;
    }

    private static Expression removeNotIn(Expression expression)
    {
        return expression instanceof Condition ? removeNot((Condition) expression) : expression;
    }

    private static Condition negate(Expression expression)
    {
        if (expression instanceof NotCondition && ((NotCondition) expression).getOperand() instanceof Condition)
            return removeNot((Condition) ((NotCondition) expression).getOperand());
        if (expression instanceof LogicalCondition)
        {
            LogicalCondition logical = (LogicalCondition) expression;
            LogicalOperator operator = logical.getOperator() == LogicalOperator.And ? LogicalOperator.Or : LogicalOperator.And;
            return new LogicalCondition(negate(logical.getLeft()), operator, negate(logical.getRight()));
        }
        if (expression instanceof Comparison)
        {
            Comparison comparison = (Comparison) expression;
            ComparisonOperator opposite = opposite(comparison.getOperator());
            if (opposite != null)
                return new Comparison(comparison.getLeft(), opposite, comparison.getOperatorOption(),
                        comparison.getRight(), comparison.getOptions());
        }
        return new NotCondition(expression);
    }

    private static ComparisonOperator opposite(ComparisonOperator operator)
    {
        switch (operator)
        {
            case EQUAL: return ComparisonOperator.NOT_EQUAL;
            case NOT_EQUAL: return ComparisonOperator.EQUAL;
            case LESS: return ComparisonOperator.GREATER_EQUAL;
            case GREATER_EQUAL: return ComparisonOperator.LESS;
            case GREATER: return ComparisonOperator.LESS_EQUAL;
            case LESS_EQUAL: return ComparisonOperator.GREATER;
            case LIKE: return ComparisonOperator.NOT_LIKE;
            case NOT_LIKE: return ComparisonOperator.LIKE;
            case IN: return ComparisonOperator.NOT_IN;
            case NOT_IN: return ComparisonOperator.IN;
            case IS_NULL: return ComparisonOperator.IS_NOT_NULL;
            case IS_NOT_NULL: return ComparisonOperator.IS_NULL;
            default: return null;
        }
    }
}
