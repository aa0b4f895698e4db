package CalreTro;

import java.util.List;

final class DummyTableVisitor extends QueryRewriter {

    public DummyTableVisitor(QueryRewriter p, List<Exception> e) {
        super(p, e);
    }

    @Override
    public void visit(SqlStatement c, QueryContext n, SqlTreeNode ctx) throws Exception {
        if (!(c instanceof QueryStatement)) {
            return;
        } else if (c instanceof UnionStatement) {
            visit(((UnionStatement) c).getLeft(), n, ctx);
            visit(((UnionStatement) c).getRight(), n, ctx);
            return;
        }

        new QuotedFieldResolver(this, errors, n, ctx).resolve(c);

        SelectStatement st = (SelectStatement) c;

        if (st.getTable() != null) {
            return;
        }

        if (st.getOrderBy() != null && st.getOrderBy().size() > 0) {

            st.setOrderBy(new SqlList<OrderByItem>());
        }

        if (st.getGroupBy() != null && st.getGroupBy().size() > 0) {

            st.setGroupBy(new SqlList<GroupByItem>(), false);
        }

        st.setTable(TableReference.builder("#DUMMY").build());
    }

}
