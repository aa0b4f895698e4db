package CalreTro;

import java.util.List;

/**
 * Rewrites a chain of inner or natural joins as nested inner joins, moving matching WHERE
 * comparisons into the join conditions.
 */
public class JoinMerger extends QueryRewriter
{
    public JoinMerger(final QueryRewriter parent, final List<Exception> list) {
        super(parent, list);
    }
    
    // Folds a chain of inner or natural joins into nested joins, using matching WHERE conditions as join conditions.
    @Override
    public void visit(final SqlStatement query, final QueryContext queryContext, final SqlTreeNode state) throws Exception {
        // Each side of a union is rewritten on its own.
        if (query instanceof UnionStatement) {
            this.visit(((UnionStatement)query).getLeft(), queryContext, state);
            this.visit(((UnionStatement)query).getRight(), queryContext, state);
            return;
        }
        final SelectStatement select = (SelectStatement)query;
        if (select.getTable() == null) {
            return;
        }
        final QuotedFieldResolver analyzer = new QuotedFieldResolver(this, this.errors, queryContext, state);
        analyzer.resolve(select);
        boolean mergeable = true;
        final SqlList joins = select.getJoins();
        final SqlList tables = new SqlList();
        final TableReference from = select.getTable();
        // The tables are copied with their join links cleared, so the rebuilt chain keeps none of
        // the old join structure.
        tables.add(TableReference.builder(from.getCatalog(), from.getSchema(), from.getName()).alias(from.getAlias()).join(null).joinedTable(null).subquery(from.getSubquery()).columnAliases(from.getColumnAliases()).hints(from.getHints()).functionArguments(from.getFunctionArguments()).build());
        final SqlList conditions = new SqlList();
        for (final JoinClause join : (SqlList<JoinClause>)joins) {
            // One outer join or one subquery table cancels the whole rewrite.
            if (join.getType() != JoinType.INNER && join.getType() != JoinType.NATURAL) {
                mergeable = false;
                break;
            }
            if (join.getTable().isSubquery()) {
                mergeable = false;
                break;
            }
            final TableReference joined = join.getTable();
            tables.add(TableReference.builder(joined.getCatalog(), joined.getSchema(), joined.getName()).alias(joined.getAlias()).join(null).joinedTable(null).subquery(joined.getSubquery()).columnAliases(joined.getColumnAliases()).hints(joined.getHints()).functionArguments(joined.getFunctionArguments()).build());
            // Entry i holds the condition of the join whose table is at index i + 1.
            conditions.add(join.getCondition());
        }
        if (!mergeable) {
            return;
        }
        final SqlList joinConditions = new SqlList();
        final SqlList<Condition> remainingConditions = new SqlList<Condition>();
        QueryRewriteUtils.splitConditions(query.getWhere(), joinConditions, remainingConditions);
        // The rewrite needs at least two tables and at least one comparison taken from WHERE.
        if (tables.size() < 2 || joinConditions.size() == 0) {
            return;
        }
        TableReference merged = (TableReference)tables.get(0);
        for (int i = 0; i < tables.size() - 1; ++i) {
            // Looks for a comparison between table i + 1 and any earlier table. Example: with
            // tables A, B, C and i = 1, a comparison between A or B and C is taken. Each match
            // leaves the candidate list, so it is used once.
            final Condition condition = QueryRewriteUtils.combine((Condition)conditions.get(i), this.findPair(joinConditions, 0, i, i + 1, tables));
            merged = QueryRewriteUtils.join(merged, (TableReference)tables.get(i + 1), JoinType.INNER, false, false, condition);
        }
        Condition where = null;
        // Unused join comparisons go back into WHERE and are joined with AND from the left. If
        // nothing is left, WHERE becomes null.
        remainingConditions.addAll(joinConditions);
        for (final Condition condition : remainingConditions) {
            if (where == null) {
                where = condition;
            }
            else {
                where = new LogicalCondition(where, LogicalOperator.And, condition);
            }
        }
        query.setTable(merged);
        query.setWhere(where);
    }
    
    private Comparison findPair(final SqlList<Comparison> candidates, final int first, final int last, final int targetIndex, final SqlList<TableReference> tables) {
        final TableReference target = tables.get(targetIndex);
        for (int i = first; i <= last; ++i) {
            final Comparison matchPair = this.matchPair(candidates, tables.get(i), target);
            if (matchPair != null) {
                return matchPair;
            }
        }
        return null;
    }
    
    /**
     * Matches on table aliases in either order and removes the match. Both sides of each candidate
     * must be column references.
     */
    private Comparison matchPair(final SqlList<Comparison> candidates, final TableReference left, final TableReference right) {
        int found = -1;
        for (int i = 0; i < candidates.size(); ++i) {
            final TableReference leftTable = ((ColumnReference)candidates.get(i).getLeft()).getTable();
            final TableReference rightTable = ((ColumnReference)candidates.get(i).getRight()).getTable();
            if (Util.isEqual(leftTable.getAlias(), left.getAlias()) && Util.isEqual(rightTable.getAlias(), right.getAlias())) {
                found = i;
                break;
            }
            if (Util.isEqual(leftTable.getAlias(), right.getAlias()) && Util.isEqual(rightTable.getAlias(), left.getAlias())) {
                found = i;
                break;
            }
        }
        Comparison match = null;
        if (found != -1) {
            match = candidates.get(found);
            candidates.remove(found);
        }
        return match;
    }
}
