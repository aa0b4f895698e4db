package CalreTro;

import static org.junit.Assert.*;
import static CalreTro.SqlRewriteRulesTest.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class SqlRewritePassesTest {

    private final List<Exception> errors = new ArrayList<Exception>();

    private static TableReference table(String name, JoinType type, TableReference joined, Condition on) {
        return TableReference.builder(name).join(joined == null ? null : new JoinClause(type, joined, false, false, on)).build();
    }

    private static TableReference nested(TableReference inner) {
        return TableReference.builder(null, null, null).joinedTable(inner).build();
    }

    private static SelectStatement select(TableReference from, Condition where, NamedExpression... columns) {
        SelectStatement select = new SelectStatement(null);
        select.setTable(from);
        select.setWhere(where);
        select.getColumns().addAll(Arrays.asList(columns));
        return select;
    }

    private static SelectStatement threeTables(JoinType second, Condition where) {
        TableReference c = table("C", null, null, null);
        TableReference b = table("B", second, c, eq(col("B.id"), col("C.bid")));
        return select(table("A", JoinType.INNER, b, eq(col("A.id"), col("B.aid"))), where);
    }

    @Test
    public void joinMergerMovesCrossTableEqualitiesIntoJoins() throws Exception {
        SelectStatement select = threeTables(JoinType.INNER, and(eq(col("A.x"), col("C.y")), eq(col("A.z"), num("1"))));
        new JoinMerger(null, errors).visit(select, new QueryContext(), null);
        assertEquals("SELECT * FROM A INNER JOIN B ON A.id = B.aid INNER JOIN C ON (B.id = C.bid AND A.x = C.y) WHERE A.z = 1", select.toString());

        SelectStatement left = threeTables(JoinType.LEFT, and(eq(col("A.x"), col("C.y")), eq(col("A.z"), num("1"))));
        String before = left.toString();
        new JoinMerger(null, errors).visit(new UnionStatement(left, threeTables(JoinType.INNER, eq(col("A.z"), num("1")))), new QueryContext(), null);
        assertEquals(before, left.toString());

        QueryContext context = new QueryContext();
        context.addTable("Dept", Arrays.asList("id", "loc_id"), Arrays.asList("id"));
        context.addTable("Loc", Arrays.asList("id", "city", "country"), Arrays.asList("id"));
        context.addTable("Emp", Arrays.asList("id", "dept_id", "city", "salary"), Arrays.asList("id"));
        TableReference emp = TableReference.builder("Emp").alias("e").build();
        TableReference loc = TableReference.builder("Loc").alias("l").join(new JoinClause(JoinType.INNER, emp, false, false, eq(col("e.dept_id"), col("d.id")))).build();
        SelectStatement natural = select(TableReference.builder("Dept").alias("d").join(new JoinClause(JoinType.NATURAL, loc, false, false, null)).build(),
                eq(col("e.city"), col("l.city")), col("e.id"));
        new JoinMerger(null, errors).visit(natural, context, null);
        assertEquals("SELECT e.id FROM Dept AS d INNER JOIN Loc AS l ON d.id = l.id INNER JOIN Emp AS e ON (e.dept_id = d.id AND e.city = l.city)", natural.toString());

        SelectStatement bound = select(TableReference.builder("Dept").alias("d").join(new JoinClause(JoinType.NATURAL, TableReference.builder("Loc").alias("l").build(), false, false, null)).build(),
                null, col("d.loc_id"));
        new NormalizingVisitor(null, errors).visit(bound, context, null);
        assertEquals("SELECT d.loc_id FROM Dept AS d NATURAL JOIN Loc AS l", bound.toString());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void normalizingFlattensNestedJoins() throws Exception {
        TableReference bc = table("B", JoinType.INNER, table("C", null, null, null), eq(col("B.id"), col("C.bid")));
        SelectStatement select = select(table("A", JoinType.INNER, nested(bc), eq(col("A.id"), col("B.aid"))), null);
        new NormalizingVisitor(null, errors).visit(select, new QueryContext(), null);
        assertEquals("SELECT * FROM A INNER JOIN B ON A.id = B.aid INNER JOIN C ON B.id = C.bid", select.toString());
        assertEquals(2, select.getJoins().size());
    }

    @Test
    public void normalizingRejectsNestedJoinUnderOuterJoin() throws Exception {
        TableReference bc = table("B", JoinType.INNER, table("C", null, null, null), eq(col("B.id"), col("C.bid")));
        SelectStatement select = select(table("A", JoinType.LEFT, nested(bc), eq(col("A.id"), col("B.aid"))), null);
        try {
            new NormalizingVisitor(null, errors).visit(select, new QueryContext(), null);
            fail();
        } catch (DriverException e) {
            ErrorInfo info = e.getErrorInfo();
            assertEquals(ErrorCategory.SQL, info.getCategory());
            assertEquals("Normalization is not supported for the SQL statement '" + select + "'.", info.getMessage());
            assertEquals("Normalization No Support Exception", info.getAttribute("exception.code"));
        }
    }

    private static boolean distinctAfterRule(NamedExpression... columns) {
        QueryContext context = new QueryContext();
        context.addTable("Users", Arrays.asList("Id", "Name"), Arrays.asList("Id"));
        SelectStatement select = select(table("Users", null, null, null), null, columns);
        select.setDistinct(true);
        List<Exception> errors = new ArrayList<Exception>();
        RemoveDistinctVisitor rule = new RemoveDistinctVisitor(context, errors);
        if (rule.matches(select))
            rule.visit(select, null);
        assertTrue(errors.isEmpty());
        return select.isDistinct();
    }

    @Test
    public void distinctIsDroppedOnlyWhenTheKeyIsSelected() {
        assertFalse(distinctAfterRule(col("Id"), col("Name")));
        assertTrue(distinctAfterRule(col("Name")));
    }

    @Test
    public void dummyTableForSelectWithoutFrom() throws Exception {
        SelectStatement constant = select(null, null, new AliasExpression(num("1"), "one"));
        constant.getOrderBy().add(new OrderByItem());
        constant.getGroupBy().add(new GroupByItem());
        constant.setGroupBy(constant.getGroupBy(), true);
        assertTrue(constant.isRollup());
        SelectStatement withFrom = select(table("Users", null, null, null), null, col("Id"));
        withFrom.getOrderBy().add(new OrderByItem());
        SelectStatement second = select(null, null, new AliasExpression(num("2"), "two"));
        new DummyTableVisitor(null, errors).visit(new UnionStatement(constant, new UnionStatement(withFrom, second)), new QueryContext(), null);
        assertEquals("SELECT 1 AS one FROM #DUMMY", constant.toString());
        assertTrue(constant.getOrderBy().isEmpty() && constant.getGroupBy().isEmpty() && !constant.isRollup());
        assertEquals("SELECT Users.Id FROM Users", withFrom.toString());
        assertEquals(1, withFrom.getOrderBy().size());
        assertEquals("SELECT 2 AS two FROM #DUMMY", second.toString());
    }

    @Test
    public void substitutionsReachSelectsAndUnionSidesAndErrorsAreCollected() {
        List<Substitution> substitutions = Arrays.asList(new Substitution("Users", "FullName", concat(col("First"), col("Last"))),
                new Substitution("Groups", "Id", num("0")));
        SelectStatement users = select(table("Users", null, null, null), eq(col("FullName"), str("A B")), col("FullName"), col("Id"));
        SelectStatement others = select(table("Users", null, null, null), null, col("FullName"));
        SubstitutingVisitor visitor = new SubstitutingVisitor(null, new SourceResolver(), null, errors, substitutions);
        UnionStatement union = new UnionStatement(users, others);
        assertTrue(visitor.matches(union));
        visitor.visit(union, null);
        assertEquals("SELECT (First || Last) AS FullName, Id FROM Users WHERE (First || Last) = 'A B' UNION SELECT (First || Last) AS FullName FROM Users", union.toString());

        SelectStatement accounts = select(table("Accounts", null, null, null), null, col("Owner"), col("Label"), col("FullName"));
        new SubstitutingVisitor(null, new SourceResolver(), null, errors, Arrays.asList(new Substitution("Accounts", "Owner", col("OwnerId")),
                new Substitution("Accounts", "Label", new FunctionCall("UPPER", list(col("Name")))),
                new Substitution("Accounts", "FullName", concat(col("First"), col("Last"))))).visit(accounts, null);
        assertEquals("SELECT OwnerId AS Owner, UPPER(Name) AS Label, (First || Last) AS FullName FROM Accounts", accounts.toString());
        assertTrue(errors.isEmpty());

        QueryContext off = new QueryContext();
        off.disable(RuleType.CriteriaWithNot);
        assertFalse(new SubstitutingVisitor(RuleType.CriteriaWithNot, null, off, errors, substitutions).matches(union));
        UpdateStatement update = new UpdateStatement(null);
        assertFalse(visitor.matches(update));
        visitor.visit(update, null);
        assertEquals(1, errors.size());
    }

    @Test
    public void sourcePlanCarriesTypesAndOriginalProjections() throws Exception {
        QueryContext context = new QueryContext();
        context.addTable("Users", Arrays.asList("Id", "Name"), Arrays.asList("Id"));
        SourcePlanBuilder builder = new SourcePlanBuilder();
        builder.select = select(table("Users", null, null, null), null);
        builder.table = builder.select.getTable();
        builder.context = context;
        SourcePlanNode plan = (SourcePlanNode) builder.createPlan();
        assertSame(builder.select, plan.source);
        assertEquals("[Users.Id, Users.Name]", plan.originalProjections.toString());
        builder.select.getColumns().add(col("Name"));
        assertEquals("[Name]", ((SourcePlanNode) builder.createPlan()).originalProjections.toString());
    }

    private static class IndexStatement extends AbstractTableStatement {
        IndexStatement(String text) throws Exception {
            super(new StatementTokenizer(text));
        }
    }

    @Test
    public void tableStatementReadsColumnsTableAndCondition() throws Exception {
        IndexStatement statement = new IndexStatement("(c1, c2) ON Accounts WHERE Id = 1 AND Name <> 'O''Neil'");
        assertEquals(Arrays.asList("c1", "c2"), statement.columnNames);
        assertEquals("Accounts", statement.table.toString());
        assertEquals("(Id = 1 AND Name <> 'O''Neil')", statement.condition.toString());
        try {
            new IndexStatement("c1 TO Accounts");
            fail();
        } catch (DriverException e) {
            assertEquals("Expected 'ON' but found 'TO'.", e.getErrorInfo().getMessage());
        }
    }

    @Test
    public void addColumnPassesItsFlagsInOrder() {
        SqlList<ColumnInfo> columns = new SqlList<ColumnInfo>();
        AddColumnCommand command = new AddColumnCommand(columns, true, false);
        assertEquals(AlterTableAction.ADD_COLUMN, command.kind);
        assertSame(columns, command.columns);
        assertTrue(command.ifNotExists);
        assertFalse(command.cascade);
        assertFalse(command.ifExists);
    }
}
