package CalreTro;

public class GroupByItem
{
    private final Expression expression;

    public GroupByItem(Expression expression)
    {
        this.expression = expression;
    }

    @Override
    public String toString()
    {
        return String.valueOf(expression);
    }
}
