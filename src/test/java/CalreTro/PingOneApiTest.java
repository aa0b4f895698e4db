package CalreTro;

import static org.junit.Assert.*;

import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class PingOneApiTest {

    private static PingOneApiServer api;

    @BeforeClass
    public static void start() throws Exception {
        api = new PingOneApiServer();
        api.addToken("t1");
        api.addToken("t2", "schemas");
        api.add("/environments", "{\"id\":\"E0\",\"name\":\"Staging\"}");
        api.add("/environments", "{\"id\":\"E1\",\"name\":\"Production\"}");
        api.add("/environments/E1/schemas", "{\"id\":\"s0\",\"name\":\"Device\"}");
        api.add("/environments/E1/schemas", "{\"id\":\"s1\",\"name\":\"User\"}");
        String attributes = "/environments/E1/schemas/s1/attributes";
        api.add(attributes, "{\"name\":\"favColor\",\"displayName\":\"Fav Color\",\"type\":\"STRING\",\"schemaType\":\"CUSTOM\","
                + "\"enabled\":true,\"multiValued\":false,\"description\":\"d\"}");
        api.add(attributes, "{\"name\":\"prefs\",\"displayName\":\"Prefs\",\"type\":\"JSON\",\"schemaType\":\"CUSTOM\",\"enabled\":true}");
        api.add(attributes, "{\"name\":\"tags\",\"displayName\":\"Tags\",\"type\":\"STRING\",\"schemaType\":\"CUSTOM\",\"enabled\":true,\"multiValued\":true}");
        api.add(attributes, "{\"name\":\"old\",\"displayName\":\"Old\",\"type\":\"STRING\",\"schemaType\":\"CUSTOM\",\"enabled\":false}");
        api.add(attributes, "{\"name\":\"email\",\"displayName\":\"Email\",\"type\":\"STRING\",\"schemaType\":\"CORE\",\"enabled\":true}");
        api.start(443);
    }

    @AfterClass
    public static void stop() {
        api.stop();
    }

    private static ConnectionProperties props(String token) {
        ConnectionProperties c = new ConnectionProperties();
        c.put("OAuthAccessToken", token);
        return c;
    }

    private static List<RowValues> columns(ConnectionProperties c) throws DriverException {
        ProviderContext context = new ProviderContext();
        context.getContext().setAttribute("connection", c);
        context.getContext().setParameter("SchemaName", "Production");
        context.getContext().setParameter("TableName", "Users");
        new CustomFieldSync().loadMetadata(c, null, context);
        return context.getContext().getOutput().getRows();
    }

    private static RowValues column(List<RowValues> rows, String name) {
        return rows.stream().filter(r -> name.equals(r.get("ColumnName"))).findFirst().orElse(null);
    }

    @Test
    public void tableInfoFromScriptAndEnvironment() throws DriverException {
        TableInfo users = TableInfoLoader.load(props("t1"), null, "Production", "Users", true, false);
        assertEquals("Users", users.getName());
        assertEquals("/users;/users/{id}", users.getProperty("other:readPaths"));
        assertEquals("ENVIRONMENT_USERS.RSD", users.getProperty("rsb:filename"));
        assertEquals("E1", users.getProperty("other:environmentId"));
        TableInfo environments = TableInfoLoader.load(props("t1"), null, "Information", "Environments", true, false);
        assertEquals("json/_embedded/environments", environments.getProperty("other:readAllXPaths"));
        assertNull(environments.getProperty("other:environmentId"));
    }

    @Test
    public void usersColumnsWithCustomFields() throws DriverException {
        List<RowValues> rows = columns(props("t1"));
        assertNull(column(rows, "Id").get("IsInsertable"));
        assertEquals("true", column(rows, "Username").get("IsUpdateable"));
        assertEquals("false", column(rows, "PopulationId").get("IsUpdateable"));
        assertEquals("Production.Populations.Id", column(rows, "PopulationId").get("ReferencedColumn"));
        assertEquals("Information.Environments.Id", column(rows, "EnvironmentId").get("ReferencedColumn"));
        RowValues fav = column(rows, "favColor");
        assertEquals("/favColor", fav.get("other:relativeXPath"));
        assertEquals("false", fav.get("IsStandardColumn"));
        assertNull(fav.get("Name"));
        assertEquals("VARCHAR", fav.get("DataTypeName"));
        assertEquals("true", column(rows, "prefs").get("other:isAggregate"));
        assertEquals("true", column(rows, "tags").get("other:isPrimitiveArray"));
        assertNull(column(rows, "old"));
        assertNull(column(rows, "email"));

        ConnectionProperties c = props("t1");
        c.put("IncludeCustomFields", "false");
        assertNull(column(columns(c), "favColor"));
    }

    @Test
    public void forbiddenSchemasBecomeMetadataError() {
        try {
            columns(props("t2"));
            fail();
        } catch (DriverException e) {
            assertEquals(ErrorCategory.METADATA, e.getErrorInfo().getCategory());
            assertEquals("403", Errors.getStatusCode(e));
            assertFalse(e.isError());
            assertTrue(e.getCause().getMessage().startsWith("[ACCESS_FAILED]"));
            assertTrue(e.getMessage().contains("`Production`.`Users`"));
        }
    }
}
