package CalreTro;

final class QueryRewriteUtils
{
    private QueryRewriteUtils()
    {
    }

    static TableReference join(TableReference left, TableReference right, JoinType type, boolean f, boolean e, Condition on)
    {
        TableReference last = left;
        while (last.hasJoin())
            last = last.getJoin().getTable();
        last.join = new JoinClause(type, right, f, e, on);
        return left;
    }

    static void splitConditions(Condition where, SqlList<Comparison> joinConditions, SqlList<Condition> remaining)
    {
        if (where == null)
            return;
        if (where instanceof LogicalCondition && ((LogicalCondition) where).getOperator() == LogicalOperator.And)
        {
            splitConditions((Condition) ((LogicalCondition) where).getLeft(), joinConditions, remaining);
            splitConditions((Condition) ((LogicalCondition) where).getRight(), joinConditions, remaining);
        }
        else if (joinsTables(where))
            joinConditions.add((Comparison) where);
        else
            remaining.add(where);
    }

    private static boolean joinsTables(Condition condition)
    {
        if (!(condition instanceof Comparison) || ((Comparison) condition).getOperator() != ComparisonOperator.EQUAL)
            return false;
        Expression left = ((Comparison) condition).getLeft();
        Expression right = ((Comparison) condition).getRight();
        if (!(left instanceof ColumnReference) || !(right instanceof ColumnReference))
            return false;
        TableReference leftTable = ((ColumnReference) left).getTable();
        TableReference rightTable = ((ColumnReference) right).getTable();
        return leftTable != null && rightTable != null && !Util.isEqual(leftTable.getAlias(), rightTable.getAlias());
    }

    static Condition combine(Condition condition, Comparison comparison)
    {
        if (comparison == null)
            return condition;
        return condition == null ? comparison : new LogicalCondition(condition, LogicalOperator.And, comparison);
    }
}
