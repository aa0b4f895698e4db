package CalreTro;

public class OrderByItem
{
    private final Expression expression;
    private final boolean descending;

    public OrderByItem(Expression expression, boolean descending)
    {
        this.expression = expression;
        this.descending = descending;
    }

    @Override
    public String toString()
    {
        return expression + (descending ? " DESC" : "");
    }
}
