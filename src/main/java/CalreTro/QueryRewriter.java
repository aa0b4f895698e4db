package CalreTro;

import java.util.List;

public abstract class QueryRewriter
{
    protected final List<Exception> errors;

    protected QueryRewriter(QueryRewriter previous, List<Exception> errors)
    {
        this.errors = errors;
    }

    public abstract void visit(SqlStatement statement, QueryContext queryContext, SqlTreeNode state) throws Exception;
}
