package CalreTro;

import static org.junit.Assert.*;
import static CalreTro.SqlRewriteRulesTest.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class EqualityPredicatePropagatorTest {

    private final List<Exception> errors = new ArrayList<Exception>();

    private static SelectStatement join(JoinType type, Condition where) {
        TableReference b = TableReference.builder("B").build();
        JoinClause join = new JoinClause(type, b, false, false, eq(col("A.id"), col("B.aid")));
        SelectStatement select = new SelectStatement(null);
        select.setTable(TableReference.builder("A").join(join).build());
        select.setWhere(where);
        return select;
    }

    private String propagate(SqlStatement statement) throws Exception {
        new EqualityPredicatePropagator(null, errors).visit(statement, new QueryContext(), null);
        assertTrue(errors.isEmpty());
        return String.valueOf(statement instanceof SelectStatement ? statement.getWhere() : statement);
    }

    @Test
    public void innerJoinEqualityCopiesWherePredicates() throws Exception {
        assertEquals("(A.id = 5 AND B.aid = 5)", propagate(join(JoinType.INNER, eq(col("A.id"), num("5")))));
        Condition in = cmp(col("A.id"), ComparisonOperator.IN, new ValueList(list(num("1"), num("2"))));
        assertEquals("(A.id IN (1, 2) AND B.aid IN (1, 2))", propagate(join(JoinType.INNER, in)));
        assertEquals("(B.aid = 5 AND A.id = 5)", propagate(join(JoinType.INNER, eq(col("B.aid"), num("5")))));
        assertEquals("(A.id = 5 AND B.aid = 6)", propagate(join(JoinType.INNER, and(eq(col("A.id"), num("5")), eq(col("B.aid"), num("6"))))));
    }

    @Test
    public void orBranchesArePropagatedSeparately() throws Exception {
        Condition where = or(eq(col("A.id"), num("5")), eq(col("A.id"), num("6")));
        assertEquals("((A.id = 5 AND B.aid = 5) OR (A.id = 6 AND B.aid = 6))", propagate(join(JoinType.INNER, where)));
    }

    @Test
    public void leftJoinPropagatesNothing() throws Exception {
        assertEquals("A.id = 5", propagate(join(JoinType.LEFT, eq(col("A.id"), num("5")))));
    }

    @Test
    public void bothSidesOfUnionArePropagated() throws Exception {
        UnionStatement union = new UnionStatement(join(JoinType.INNER, eq(col("A.id"), num("1"))), join(JoinType.INNER, eq(col("A.id"), num("2"))));
        assertEquals("SELECT * FROM A INNER JOIN B ON A.id = B.aid WHERE (A.id = 1 AND B.aid = 1) UNION "
                + "SELECT * FROM A INNER JOIN B ON A.id = B.aid WHERE (A.id = 2 AND B.aid = 2)", propagate(union));
    }
}
