package CalreTro;

final class WhereConditionParser
{
    private final StatementTokenizer tokens;
    private ParsedCondition condition;

    WhereConditionParser(StatementTokenizer tokens)
    {
        this.tokens = tokens;
    }

    void parse() throws DriverException
    {
        if (tokens.accept("WHERE"))
            condition = new ParsedCondition(or());
    }

    ParsedCondition getCondition()
    {
        return condition;
    }

    private Condition or() throws DriverException
    {
        Condition condition = and();
        while (tokens.accept("OR"))
            condition = new LogicalCondition(condition, LogicalOperator.Or, and());
        return condition;
    }

    private Condition and() throws DriverException
    {
        Condition condition = comparison();
        while (tokens.accept("AND"))
            condition = new LogicalCondition(condition, LogicalOperator.And, comparison());
        return condition;
    }

    private Condition comparison() throws DriverException
    {
        if (tokens.accept("NOT"))
            return new NotCondition(comparison());
        if (tokens.accept("("))
        {
            Condition condition = or();
            tokens.expect(")");
            return condition;
        }
        Expression left = operand(tokens.next());
        String symbol = tokens.next();
        for (ComparisonOperator operator : ComparisonOperator.values())
            if (Util.isEqual(operator.toString(), symbol))
                return new Comparison(left, operator, null, operand(tokens.next()), null);
        throw Errors.create(0, "Unknown operator '{0}'.", symbol);
    }

    private static Expression operand(String token) throws DriverException
    {
        if (token.startsWith("'") && !token.substring(1).replace("''", "").endsWith("'"))
            throw Errors.create(0, "The string {0} is not closed.", token);
        if (token.startsWith("'"))
            return new Constant(ValueType.STRING, token.substring(1, token.length() - 1).replace("''", "'"));
        if (Character.isDigit(token.charAt(0)))
            return new Constant(ValueType.NUMBER, token);
        return new ColumnReference(token);
    }
}
