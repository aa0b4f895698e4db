package CalreTro;

public class UnionStatement extends QueryStatement
{
    private final QueryStatement left;
    private final QueryStatement right;

    public UnionStatement(QueryStatement left, QueryStatement right)
    {
        super(null);
        this.left = left;
        this.right = right;
    }

    public QueryStatement getLeft()
    {
        return left;
    }

    public QueryStatement getRight()
    {
        return right;
    }

    @Override
    public void accept(ExpressionVisitor visitor) throws Exception
    {
        left.accept(visitor);
        right.accept(visitor);
    }

    @Override
    public String toString()
    {
        return left + " UNION " + right;
    }
}
