/*
 * Optimization rule that takes each statement it visits and wraps it in a WHERE-clause view. It
 * then runs the NOT-criteria rewriter over that view. Any failure is added to the shared exception
 * list instead of being thrown.
 */
package CalreTro;

import java.util.List;

final class CriteriaWithNotRule extends OptimizationRule {

    public CriteriaWithNotRule(QueryContext context, List<Exception> exceptions) {
        super(RuleType.CriteriaWithNot, context, exceptions);
    }

    @Override
    public void visit(SqlStatement element, SqlTreeNode node) {
        WhereClause where = new WhereClause(element);
        try {
            NotCriteriaRewriter rewriter = new NotCriteriaRewriter();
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
