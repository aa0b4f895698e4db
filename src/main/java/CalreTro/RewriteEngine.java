package CalreTro;

final class RewriteEngine
{
    private RewriteEngine()
    {
    }

    static Expression apply(Expression expression, Expression parent, ExpressionRewriter rewriter)
    {
        if (expression == null)
            return null;
        if (rewriter.matches(expression, parent))
            return rewriter.rewrite(expression, parent);
        if (expression instanceof AliasExpression)
        {
            AliasExpression alias = (AliasExpression) expression;
            Expression inner = apply(alias.getExpression(), expression, rewriter);
            return inner == alias.getExpression() ? expression : new AliasExpression(inner, alias.getAlias());
        }
        if (expression instanceof FunctionCall)
        {
            FunctionCall function = (FunctionCall) expression;
            SqlList<Expression> parameters = applyAll(function.getParameters(), expression, rewriter);
            if (parameters == function.getParameters())
                return expression;
            if (expression instanceof ExtendedFunctionCall)
                return new ExtendedFunctionCall(function.getName(), function.getAlias(), parameters, function.isAliased(),
                        function.getQualifier(), ((ExtendedFunctionCall) expression).getExtension());
            return new FunctionCall(function.getName(), function.getAlias(), parameters, function.isAliased(), function.getQualifier());
        }
        if (expression instanceof BinaryOperation)
        {
            BinaryOperation operation = (BinaryOperation) expression;
            Expression left = apply(operation.getLeft(), expression, rewriter);
            Expression right = apply(operation.getRight(), expression, rewriter);
            if (left == operation.getLeft() && right == operation.getRight())
                return expression;
            return new BinaryOperation(left, operation.getOperator(), right);
        }
        if (expression instanceof Comparison)
        {
            Comparison comparison = (Comparison) expression;
            Expression left = apply(comparison.getLeft(), expression, rewriter);
            Expression right = apply(comparison.getRight(), expression, rewriter);
            if (left == comparison.getLeft() && right == comparison.getRight())
                return expression;
            return new Comparison(left, comparison.getOperator(), comparison.getOperatorOption(), right, comparison.getOptions());
        }
        if (expression instanceof LogicalCondition)
        {
            LogicalCondition logical = (LogicalCondition) expression;
            Expression left = apply(logical.getLeft(), expression, rewriter);
            Expression right = apply(logical.getRight(), expression, rewriter);
            if (left == logical.getLeft() && right == logical.getRight())
                return expression;
            return new LogicalCondition(left, logical.getOperator(), right);
        }
        if (expression instanceof NotCondition)
        {
            Expression operand = apply(((NotCondition) expression).getOperand(), expression, rewriter);
            return operand == ((NotCondition) expression).getOperand() ? expression : new NotCondition(operand);
        }
        if (expression instanceof ValueList)
        {
            SqlList<Expression> values = applyAll(((ValueList) expression).getValues(), expression, rewriter);
            return values == ((ValueList) expression).getValues() ? expression : new ValueList(values);
        }
        return expression;
    }

    static void apply(SqlStatement statement, ExpressionRewriter rewriter)
    {
        SqlList<NamedExpression> columns = statement.getColumns();
        for (int i = 0; i < columns.size(); i++)
        {
            Expression replaced = apply(columns.get(i), null, rewriter);
            if (replaced != columns.get(i))
                columns.set(i, replaced instanceof NamedExpression ? (NamedExpression) replaced : new AliasExpression(replaced, columns.get(i).getAlias()));
        }
        statement.setWhere((Condition) apply(statement.getWhere(), null, rewriter));
        if (statement instanceof SelectStatement)
            for (JoinClause join : ((SelectStatement) statement).getJoins())
                join.setCondition((Condition) apply(join.getCondition(), null, rewriter));
    }

    private static SqlList<Expression> applyAll(SqlList<Expression> items, Expression parent, ExpressionRewriter rewriter)
    {
        SqlList<Expression> result = new SqlList<Expression>();
        boolean changed = false;
        for (Expression item : items)
        {
            Expression processed = apply(item, parent, rewriter);
            changed |= processed != item;
            result.add(processed);
        }
        return changed ? result : items;
    }
}
