package CalreTro;

import java.util.List;

final class DummyTableVisitor extends StatementVisitor {

    public DummyTableVisitor(StatementVisitor p, List<Exception> e) {
        super(p, e);
    }

    @Override
    public void visit(SqlStatement c, Catalog n, VisitState ctx) throws Exception {
        if (!(c instanceof QueryStatement)) {
            return;
        } else if (c instanceof UnionStatement) {
            visit(((UnionStatement) c).getLeft(), n, ctx);
            visit(((UnionStatement) c).getRight(), n, ctx);
            return;
        }

        new ExpressionBinder(this, context, n, ctx).bind(c);

        SelectStatement st = (SelectStatement) c;

        if (st.getTable() != null) {
            return;
        }

        if (st.getOrderBy() != null && st.getOrderBy().size() > 0) {

            st.setOrderBy(new ItemList<OrderByItem>());
        }

        if (st.getGroupBy() != null && st.getGroupBy().size() > 0) {

            st.setGroupBy(new ItemList<GroupByItem>(), false);
        }

        st.setTable(TableReference.builder("#DUMMY").build());
    }

}
