package CalreTro;

public class LogicalCondition extends Condition
{
    private final Expression left;
    private final LogicalOperator operator;
    private final Expression right;

    public LogicalCondition(Expression left, LogicalOperator operator, Expression right)
    {
        this.left = left;
        this.operator = operator;
        this.right = right;
    }

    public Expression getLeft()
    {
        return left;
    }

    public LogicalOperator getOperator()
    {
        return operator;
    }

    public Expression getRight()
    {
        return right;
    }

    @Override
    public String toString()
    {
        return "(" + left + " " + operator.name().toUpperCase() + " " + right + ")";
    }
}
