package CalreTro;

import java.util.List;

public abstract class QueryRewriter
{
    protected final List<Exception> context;

    protected QueryRewriter(QueryRewriter previous, List<Exception> context)
    {
        this.context = context;
    }

    public abstract void visit(SqlStatement statement, QueryContext queryContext, SqlTreeNode state) throws Exception;
}
