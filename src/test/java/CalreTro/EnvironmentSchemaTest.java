package CalreTro;

import static org.junit.Assert.*;

import java.util.List;
import org.junit.Test;

public class EnvironmentSchemaTest {

    @Test
    public void pingOneScriptsAndRows() throws Exception {
        assertTrue(EnvironmentSchema.hasEnvironment("pingone"));
        EnvironmentSchema schema = EnvironmentSchema.forPingOne();
        String users = schema.getAttribute("environment_users.rsd");
        assertTrue(users.startsWith("<rsb:script"));
        assertTrue(users.contains("title=\"Users\""));
        assertEquals(52, schema.getAttributeNames().length);
        List<String[]> rows = schema.getRows();
        assertEquals(36, rows.size());
        assertArrayEquals(new String[]{"TABLE", "title", "AdminRoles"}, java.util.Arrays.copyOf(rows.get(0), 3));
    }

    @Test
    public void unknownEnvironmentIsEmpty() throws Exception {
        assertFalse(EnvironmentSchema.hasEnvironment("Other"));
        assertEquals(0, EnvironmentSchema.forEnvironment("Other").getAttributeNames().length);
        assertNull(EnvironmentSchema.forPingOne().getAttribute(""));
    }
}
