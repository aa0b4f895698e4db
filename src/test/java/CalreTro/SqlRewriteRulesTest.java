package CalreTro;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class SqlRewriteRulesTest {

    static ColumnReference col(String name) { return new ColumnReference(name); }
    static Constant num(String v) { return new Constant(ValueType.NUMBER, v); }
    static Constant str(String v) { return new Constant(ValueType.STRING, v); }
    static Comparison cmp(Expression l, ComparisonOperator op, Expression r) { return new Comparison(l, op, null, r, null); }
    static Comparison eq(Expression l, Expression r) { return cmp(l, ComparisonOperator.EQUAL, r); }
    static LogicalCondition and(Expression l, Expression r) { return new LogicalCondition(l, LogicalOperator.And, r); }
    static LogicalCondition or(Expression l, Expression r) { return new LogicalCondition(l, LogicalOperator.Or, r); }
    static BinaryOperation concat(Expression l, Expression r) { return new BinaryOperation(l, BinaryOperator.CONCAT, r); }
    static SqlList<Expression> list(Expression... items) {
        SqlList<Expression> list = new SqlList<Expression>();
        for (Expression e : items) list.add(e);
        return list;
    }
    static SelectStatement select(Condition where) {
        SelectStatement select = new SelectStatement(null);
        select.setTable(TableReference.builder("T").build());
        select.setWhere(where);
        return select;
    }

    @Test
    public void concatChainsBecomeOneConcatOrCall() {
        Expression aliased = new AliasExpression(concat(concat(col("a"), str("x")), col("b")), "n");
        assertEquals("CONCAT_OR(a, 'x', b) AS n", RewriteEngine.apply(aliased, null, new ConcatOrRewriter()).toString());
        Expression nested = concat(new FunctionCall("UPPER", list(concat(col("a"), col("b")))), col("c"));
        assertEquals("CONCAT_OR(UPPER(CONCAT_OR(a, b)), c)", RewriteEngine.apply(nested, null, new ConcatOrRewriter()).toString());
    }

    @Test
    public void expressionsWithoutConcatAreUnchanged() {
        Expression sum = new BinaryOperation(col("a"), BinaryOperator.PLUS, col("b"));
        Expression alias = new AliasExpression(col("x"), "y");
        assertSame(sum, RewriteEngine.apply(sum, null, new ConcatOrRewriter()));
        assertSame(alias, RewriteEngine.apply(alias, null, new ConcatOrRewriter()));
    }

    private static String fold(Condition where) throws Exception {
        SelectStatement select = select(where);
        select.accept(new ConstantFoldingVisitor(false));
        return String.valueOf(select.getWhere());
    }

    @Test
    public void constantConditionsFold() throws Exception {
        Comparison x = cmp(col("x"), ComparisonOperator.GREATER, num("2"));
        assertEquals("x > 2", fold(and(eq(num("1"), num("1")), x)));
        assertEquals("x > 2", fold(or(eq(num("1"), num("2")), x)));
        assertEquals("null", fold(eq(num("1"), num("1"))));
        assertEquals("null", fold(or(eq(Constant.nullValue(), num("1")), eq(str("a"), str("a")))));
        assertEquals("null", fold(cmp(str("a.c"), ComparisonOperator.LIKE, str("a_%"))));
        assertEquals(Comparison.FALSE_CONDITION.toString(), fold(cmp(str("abc"), ComparisonOperator.LIKE, str("a.c"))));
        assertEquals("'A%1' LIKE 'A!%%' ESCAPE '!'", fold(new Comparison(str("A%1"), ComparisonOperator.LIKE, null, str("A!%%"), "ESCAPE '!'")));
        SelectStatement select = select(eq(num("1"), num("2")));
        select.accept(new ConstantFoldingVisitor(false));
        assertSame(Comparison.FALSE_CONDITION, select.getWhere());
        select.setWhere(eq(Constant.nullValue(), num("1")));
        select.accept(new ConstantFoldingVisitor(false));
        assertSame(Comparison.FALSE_CONDITION, select.getWhere());
    }

    @Test
    public void functionArgumentsFold() throws Exception {
        SelectStatement select = select(null);
        select.getColumns().add(new FunctionCall("IIF", list(cmp(num("1"), ComparisonOperator.IN, new ValueList(list(num("2"), num("1")))), col("a"))));
        select.accept(new ConstantFoldingVisitor(false));
        assertEquals("IIF(TRUE, a)", select.getColumns().get(0).toString());
    }

    private static String removeNot(Condition where, List<Exception> errors) {
        SelectStatement select = select(where);
        CriteriaWithNotRule rule = new CriteriaWithNotRule(new QueryContext(), errors);
        assertTrue(rule.matches(select));
        rule.visit(select, null);
        return select.getWhere().toString();
    }

    @Test
    public void notCriteriaAreRewritten() {
        List<Exception> errors = new ArrayList<Exception>();
        assertEquals("a <> 1", removeNot(new NotCondition(eq(col("a"), num("1"))), errors));
        assertEquals("(a <> 1 OR b <> 2)", removeNot(new NotCondition(and(eq(col("a"), num("1")), eq(col("b"), num("2")))), errors));
        Condition inner = or(cmp(col("a"), ComparisonOperator.IN, new ValueList(list(num("1")))),
                new NotCondition(cmp(col("b"), ComparisonOperator.IS_NULL, null)));
        assertEquals("(a NOT IN (1) AND b IS NULL)", removeNot(new NotCondition(inner), errors));
        assertEquals("(a >= 1 AND b = 2)", removeNot(and(new NotCondition(cmp(col("a"), ComparisonOperator.LESS, num("1"))),
                new NotCondition(new NotCondition(eq(col("b"), num("2"))))), errors));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void ruleFailuresAreCollected() {
        List<Exception> errors = new ArrayList<Exception>();
        new CriteriaWithNotRule(new QueryContext(), errors).visit(null, null);
        new TransformLikeToEqualsRule(new QueryContext(), errors).visit(null, null);
        assertEquals(2, errors.size());
        QueryContext context = new QueryContext();
        context.disable(RuleType.CriteriaWithNot);
        assertFalse(new CriteriaWithNotRule(context, errors).matches(select(null)));
    }

    @Test
    public void likeWithoutWildcardBecomesEquals() {
        List<Exception> errors = new ArrayList<Exception>();
        TransformLikeToEqualsRule rule = new TransformLikeToEqualsRule(new QueryContext(), errors);
        SelectStatement select = select(and(cmp(col("name"), ComparisonOperator.LIKE, str("abc")),
                cmp(col("city"), ComparisonOperator.NOT_LIKE, str("x"))));
        rule.visit(select, null);
        assertEquals("(name = 'abc' AND city <> 'x')", select.getWhere().toString());
        Condition wildcard = cmp(col("name"), ComparisonOperator.LIKE, str("ab%"));
        select.setWhere(wildcard);
        rule.visit(select, null);
        assertSame(wildcard, select.getWhere());
        assertTrue(errors.isEmpty());
    }
}
