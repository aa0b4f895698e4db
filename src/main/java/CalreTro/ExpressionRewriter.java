package CalreTro;

public interface ExpressionRewriter
{
    boolean matches(Expression expression, Expression parent);

    Expression rewrite(Expression expression, Expression parent);
}
