package CalreTro;

public class NotCondition extends Condition
{
    private final Expression operand;

    public NotCondition(Expression operand)
    {
        this.operand = operand;
    }

    public Expression getOperand()
    {
        return operand;
    }

    @Override
    public String toString()
    {
        return "NOT " + operand;
    }
}
