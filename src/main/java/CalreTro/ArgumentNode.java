package CalreTro;

// A function argument: a constant, or a column of the row.
class ArgumentNode extends ExpressionNode {
    private final String functionName;
    private final Expression expression;
    private int columnIndex = -1;

    ArgumentNode(String functionName, Expression expression) {
        this.functionName = functionName;
        this.expression = expression;
    }

    @Override
    public void bind(BindContext context) throws Exception {
        if (expression instanceof ColumnReference)
            columnIndex = context.indexOf(((ColumnReference) expression).getColumnName());
        else if (!(expression instanceof Constant))
            throw Errors.create(new ErrorInfo(ErrorCategory.SQL, "Unsupported argument of " + functionName + ": " + expression));
    }

    @Override
    public Value evaluate(Row row) {
        if (expression instanceof Constant)
            return new Value(((Constant) expression).getValue());
        return new Value(row.get(columnIndex));
    }

    @Override
    public Value evaluateAggregated(Row row) {
        return evaluate(row);
    }
}
