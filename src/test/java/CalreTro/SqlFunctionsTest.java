package CalreTro;

import static org.junit.Assert.*;

import java.sql.Timestamp;
import org.junit.Test;

public class SqlFunctionsTest {

    private static Object eval(SqlFunction f, Object... args) throws Exception {
        return f.evaluate(null, args);
    }

    @Test
    public void numericFunctions() throws Exception {
        assertEquals(2.0, eval(new Log10Function(), 100));
        assertEquals(0.0, eval(new Log10Function(), "abc"));
        assertNull(eval(new Log10Function(), (Object) null));
        assertEquals(9.0, eval(new SquareFunction(), "3"));
        assertNull(eval(new SquareFunction(), (Object) null));
    }

    @Test
    public void stringFunctions() throws Exception {
        assertEquals("  ab", eval(new RtrimFunction(), "  ab  "));
        assertNull(eval(new RtrimFunction(), (Object) null));
        assertEquals("aXcaXc", eval(new ReplaceFunction(), "abcabc", "b", "X"));
        assertNull(eval(new ReplaceFunction(), "abc", null, "X"));
        assertEquals("b", eval(new SplitFunction(), "a,b,c", ",", 2));
        assertEquals("c", eval(new SplitFunction(), "a,b,c", ",", -1));
        assertEquals("", eval(new SplitFunction(), "a,,c", ",", "2"));
        assertNull(eval(new SplitFunction(), "a,b,c", ",", 4));
    }

    @Test
    public void patIndex() throws Exception {
        assertEquals(3, eval(new PatIndexFunction(), "%ter%", "interesting data"));
        assertEquals(8, eval(new PatIndexFunction(), "%en_ure%", "please ensure the door is locked"));
        assertEquals(1, eval(new PatIndexFunction(), "abc%", "abcdef"));
        assertEquals(0, eval(new PatIndexFunction(), "abc", "xabc"));
        assertEquals(2, eval(new PatIndexFunction(), "%b%d%", "abcde"));
        assertEquals(2, eval(new PatIndexFunction(), "%.%", "a.b"));
        assertNull(eval(new PatIndexFunction(), "%a%", null));
    }

    @Test
    public void stringCompare() throws Exception {
        assertEquals(0, eval(new StringCompareFunction(), "abc", "ABC", "true"));
        assertTrue((Integer) eval(new StringCompareFunction(), "abc", "ABC", "false") > 0);
        assertEquals(-1, eval(new StringCompareFunction(), "a", "b"));
        assertEquals(1, eval(new StringCompareFunction(), null, "x"));
        assertEquals(-1, eval(new StringCompareFunction(), "x", null));
    }

    @Test
    public void sysDateTimeAndRowNumber() throws Exception {
        long before = System.currentTimeMillis();
        Timestamp now = (Timestamp) eval(new SysDateTimeFunction());
        assertTrue(now.getTime() >= before && now.getTime() <= System.currentTimeMillis());
        assertFalse(new RowNumberFunction().isDeterministic());
    }

    @Test
    public void wrongArgumentCountIsRefused() throws Exception {
        for (Object[] args : new Object[][] {{}, {1, 2}}) {
            try {
                new SquareFunction().evaluate(null, args);
                fail();
            } catch (DriverException e) {
                assertTrue(e.getMessage().contains("SQUARE"));
            }
        }
        try {
            eval(new SysDateTimeFunction(), 1);
            fail();
        } catch (DriverException expected) {
        }
    }
}
