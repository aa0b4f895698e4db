package CalreTro;

import java.util.List;

public abstract class OptimizationRule
{
    protected final RuleType type;
    protected final QueryContext queryContext;
    protected final List<Exception> exceptions;

    protected OptimizationRule(RuleType type, QueryContext queryContext, List<Exception> exceptions)
    {
        this.type = type;
        this.queryContext = queryContext;
        this.exceptions = exceptions;
    }

    public abstract void visit(SqlStatement statement, SqlTreeNode node);

    protected abstract boolean matches(SqlStatement statement);

    protected boolean isApplicable(SqlStatement statement)
    {
        return (statement instanceof SelectStatement || statement instanceof UpdateStatement)
                && (queryContext == null || queryContext.isEnabled(type));
    }
}
