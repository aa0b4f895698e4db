/*
 * Query rewrite pass that gives a SELECT with no table a placeholder table named #DUMMY, clearing
 * any ORDER BY and GROUP BY entries it has. A union is handled by visiting both sides, and
 * non-query statements are ignored. Quoted fields are resolved before the table check, so that
 * step runs even for selects that already name a table.
 */
package CalreTro;

import java.util.List;

final class DummyTableVisitor extends QueryRewriter {

    public DummyTableVisitor(QueryRewriter previous, List<Exception> errors) {
        super(previous, errors);
    }

    @Override
    public void visit(SqlStatement statement, QueryContext context, SqlTreeNode state) throws Exception {
        if (!(statement instanceof QueryStatement)) {
            return;
        } else if (statement instanceof UnionStatement) {
            visit(((UnionStatement) statement).getLeft(), context, state);
            visit(((UnionStatement) statement).getRight(), context, state);
            return;
        }

        new QuotedFieldResolver(this, errors, context, state).resolve(statement);

        // Any query statement that is not a union is treated as a SelectStatement here.
        SelectStatement select = (SelectStatement) statement;

        if (select.getTable() != null) {
            return;
        }

        if (select.getOrderBy() != null && select.getOrderBy().size() > 0) {

            // Ordering and grouping are replaced with empty lists only when they have entries.
            select.setOrderBy(new SqlList<OrderByItem>());
        }

        if (select.getGroupBy() != null && select.getGroupBy().size() > 0) {

            select.setGroupBy(new SqlList<GroupByItem>(), false);
        }

        select.setTable(TableReference.builder("#DUMMY").build());
    }

}
