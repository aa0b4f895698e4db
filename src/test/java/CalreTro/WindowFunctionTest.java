package CalreTro;

import static org.junit.Assert.*;

import java.sql.Timestamp;
import org.junit.Test;

public class WindowFunctionTest {

    private static FunctionCall call(String name, String... sizes) {
        SqlList<Expression> params = new SqlList<Expression>();
        params.add(new ColumnReference("ts"));
        for (String size : sizes) params.add(new Constant(ValueType.NUMBER, size));
        return new FunctionCall(name, params);
    }

    private static Object window(ExpressionNode node, String time) throws Exception {
        node.bind(new BindContext("id", "ts"));
        Object start = node.evaluate(new Row(1, Timestamp.valueOf(time))).getObject();
        assertEquals(start, node.evaluateAggregated(new Row(1, Timestamp.valueOf(time))).getObject());
        return start;
    }

    @Test
    public void tumblingAndHoppingWindows() throws Exception {
        ExpressionNode tumbling = WindowFunction.createWindowFunction(call("tumblingWindow", "600"), null);
        assertTrue(tumbling instanceof TumblingWindowFunction);
        assertEquals(Timestamp.valueOf("2025-03-10 10:20:00"), window(tumbling, "2025-03-10 10:22:00"));
        ExpressionNode hopping = WindowFunction.createWindowFunction(call("HOPPINGWINDOW", "600", "300"), null);
        assertTrue(hopping instanceof HoppingWindowFunction);
        assertEquals(Timestamp.valueOf("2025-03-10 10:15:00"), window(hopping, "2025-03-10 10:22:00"));
        assertEquals(Timestamp.valueOf("2025-03-10 10:15:00"), window(hopping, "2025-03-10 10:20:00"));
    }

    private static void assertRefused(FunctionCall call, BindingScope scope, int code, String text) {
        try {
            WindowFunction.createWindowFunction(call, scope);
            fail();
        } catch (Exception e) {
            assertEquals(code, ((DriverException) e).getCode());
            assertTrue(e.getMessage(), e.getMessage().endsWith(text));
        }
    }

    @Test
    public void refusedNamesAndScopes() throws Exception {
        assertRefused(call("SlidingWindow", "600"), null, 393220, "SlidingWindow");
        assertRefused(call("TumblingWindow", "600"), new BindingScope(new BindingScope(false, false)), 393217, "WHERE clause");
        assertRefused(call("TumblingWindow", "600"), new BindingScope(new BindingScope(new BindingScope(false, true))), 393217, "HAVING clause");
        assertNotNull(WindowFunction.createWindowFunction(call("TumblingWindow", "600"), new BindingScope(new BindingScope(true, false))));
    }
}
