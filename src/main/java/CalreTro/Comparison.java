package CalreTro;

public class Comparison extends Condition
{
    public static final Comparison FALSE_CONDITION = new Comparison(new Constant(ValueType.NUMBER, "1"),
            ComparisonOperator.EQUAL, null, new Constant(ValueType.NUMBER, "0"), null);

    private final Expression left;
    private final ComparisonOperator operator;
    private final String operatorOption;
    private final Expression right;
    private final String options;

    public Comparison(Expression left, ComparisonOperator operator, String operatorOption, Expression right, String options)
    {
        this.left = left;
        this.operator = operator;
        this.operatorOption = operatorOption;
        this.right = right;
        this.options = options;
    }

    public Expression getLeft()
    {
        return left;
    }

    public ComparisonOperator getOperator()
    {
        return operator;
    }

    public String getOperatorOption()
    {
        return operatorOption;
    }

    public Expression getRight()
    {
        return right;
    }

    public String getOptions()
    {
        return options;
    }

    @Override
    public String toString()
    {
        String text = left + " " + operator;
        if (operatorOption != null)
            text += " " + operatorOption;
        if (right != null)
            text += " " + right;
        return options != null ? text + " " + options : text;
    }
}
