/*
 * Optimization rule that runs the LIKE-to-equals rewriter over the WHERE clause of each statement
 * it visits. The WhereClause is built inside the try, so a failure there is also recorded in the
 * exceptions list. matches defers to isApplicable.
 */
package CalreTro;

import java.util.List;

public final class TransformLikeToEqualsRule extends OptimizationRule {

    public TransformLikeToEqualsRule(QueryContext context, List<Exception> exceptions) {
        super(RuleType.TransformLikeToEquals, context, exceptions);
    }

    @Override
    public void visit(SqlStatement element, SqlTreeNode node) {
        try {
            WhereClause where = new WhereClause(element);
            LikeToEqualsRewriter rewriter = new LikeToEqualsRewriter();
            rewriter.apply(where);
        }
        catch (Exception e) {
            exceptions.add(e);
        }
    }

    @Override
    protected boolean matches(SqlStatement element) {
        return isApplicable(element);
    }
}
