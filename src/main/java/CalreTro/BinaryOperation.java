package CalreTro;

public class BinaryOperation extends Expression
{
    private final Expression left;
    private final BinaryOperator operator;
    private final Expression right;

    public BinaryOperation(Expression left, BinaryOperator operator, Expression right)
    {
        this.left = left;
        this.operator = operator;
        this.right = right;
    }

    public Expression getLeft()
    {
        return left;
    }

    public BinaryOperator getOperator()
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
        return "(" + left + " " + operator + " " + right + ")";
    }
}
