package CalreTro;

import static org.junit.Assert.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class PingOneRestTest {

    private static final String A = "https://api.pingone.com/v1";
    private static PingOneApiServer api;
    private static final ConnectionProperties c = new ConnectionProperties();

    @BeforeClass
    public static void start() throws Exception {
        api = new PingOneApiServer();
        api.addToken("t1");
        api.add("/environments", "{\"id\":\"E1\",\"name\":\"Production\"}");
        api.add("/environments/E1/applications", "{\"id\":\"a1\",\"name\":\"x\",\"type\":\"WEB_APP\",\"redirectUris\":[\"https://a\"],"
                + "\"_links\":{\"self\":{\"href\":\"h\"}},\"createdAt\":\"2024-01-01\"}");
        api.add("/environments/E1/users", "{\"id\":\"u1\",\"username\":\"alice\",\"name\":{\"given\":\"Alice\"}}");
        api.add("/environments/E1/emailDomains", "{\"id\":\"d1\",\"domainName\":\"example.com\"}");
        api.start(443);
        c.put("OAuthAccessToken", "t1");
    }

    @AfterClass
    public static void stop() {
        api.stop();
    }

    private static <T extends SqlStatement> T on(T statement, String schema, String table, String id) {
        statement.setTable(TableReference.builder(null, schema, table).build());
        if (id != null) {
            statement.setWhere(new Comparison(new ColumnReference("Id"), ComparisonOperator.EQUAL, null, new Constant(ValueType.STRING, id), null));
        }
        return statement;
    }

    private static RestRequestBuilder request(SqlStatement statement, StatementType type, String... values) throws DriverException {
        TableReference t = statement.getTable();
        TableInfo info = TableInfoLoader.load(c, null, t.getSchema(), t.getName(), true, true);
        QueryOperator columns = QueryOperator.forTable(info, c);
        RestRequestBuilder request = new RestRequestBuilder(A, statement, type, info, columns);
        for (int i = 0; i < values.length; i += 2) request.addColumnValue(new ColumnValue(columns.getColumn(values[i]), values[i + 1]));
        request.prepare();
        return request;
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static UpdateStatement update(String table, String id, String column, String value) {
        UpdateStatement update = on(new UpdateStatement(null), "Production", table, id);
        update.getColumns().add(new AliasExpression(new Constant(ValueType.STRING, value), column));
        return update;
    }

    @Test
    public void selectUrls() throws DriverException {
        assertEquals(A + "/environments/E1/users?limit=1000", request(on(new SelectStatement(null), "Production", "Users", null), StatementType.SELECT).getUrl());
        assertEquals(A + "/environments/E1/users/u1", request(on(new SelectStatement(null), "Production", "Users", "u1"), StatementType.SELECT).getUrl());
        assertEquals(A + "/environments/E1/groups/g1?include=totalMemberCounts",
                request(on(new SelectStatement(null), "Production", "Groups", "g1"), StatementType.SELECT).getUrl());
        assertEquals(A + "/environments?limit=1000", request(on(new SelectStatement(null), "Information", "Environments", null), StatementType.SELECT).getUrl());
        assertEquals(A + "/environments/E1/users/u1", request(on(new SelectStatement(null), "Production", "Users", "u1"), StatementType.DELETE).getUrl());
    }

    @Test
    public void insertBodies() throws DriverException {
        RestRequestBuilder users = request(on(new SelectStatement(null), "Production", "Users", null), StatementType.INSERT,
                "Username", "alice", "Email", "a@x.com", "FirstName", "Alice");
        assertEquals(A + "/environments/E1/users", users.getUrl());
        assertEquals(json("{\"username\":\"alice\",\"email\":\"a@x.com\",\"name\":{\"given\":\"Alice\"}}"), json(users.getBody()));
        RestRequestBuilder apps = request(on(new SelectStatement(null), "Production", "OIDCApplications", null), StatementType.INSERT,
                "Name", "app", "Type", "WEB_APP", "GrantTypes", "authorization_code, refresh_token", "ParTimeout", "60");
        assertEquals(json("{\"protocol\":\"OPENID_CONNECT\",\"name\":\"app\",\"type\":\"WEB_APP\",\"parTimeout\":60,"
                + "\"grantTypes\":[\"AUTHORIZATION_CODE\",\"REFRESH_TOKEN\"]}"), json(apps.getBody()));
    }

    private static JsonObject stored(String path) throws DriverException {
        OperationContext context = new OperationContext();
        context.setAttribute("connection", c);
        HttpRequest read = new HttpRequest(context, A + "/environments/E1" + path, null);
        read.execute();
        return json(read.getResponseBody());
    }

    @Test
    public void updateWithOwnPath() throws DriverException {
        new JsonQueryHandler().run(c, update("Users", "u1", "IdentityProviderId", "p1"), new OperationContext());
        assertEquals(json("{\"id\":\"p1\"}"), stored("/users/u1").get("identityProvider"));
        try {
            request(update("Users", "u1", "Username", "bob"), StatementType.UPDATE, "Username", "bob", "IdentityProviderId", "p1");
            fail();
        } catch (DriverException e) {
            assertEquals(393220, e.getCode());
        }
        try {
            new JsonQueryHandler().run(c, update("IdentityProviders", "x", "Name", "y"), new OperationContext());
            fail();
        } catch (DriverException e) {
            assertEquals("No URL path of the 'IdentityProviders' table can be filled from the values given.", e.getMessage());
        }
    }

    @Test
    public void updateMergesIntoStoredObject() throws DriverException {
        UpdateStatement update = update("OIDCApplications", "a1", "Name", "y");
        update.getColumns().add(new AliasExpression(new Constant(ValueType.STRING, "https://b"), "RedirectURIs"));
        OperationContext context = new OperationContext();
        new JsonQueryHandler().run(c, update, context);
        assertEquals("1", context.getOutput().getRows().get(0).get("AffectedRows"));
        assertEquals(json("{\"id\":\"a1\",\"name\":\"y\",\"type\":\"WEB_APP\",\"redirectUris\":[\"https://b\"],\"protocol\":\"OPENID_CONNECT\"}"),
                stored("/applications/a1"));
        try {
            new JsonQueryHandler().run(c, update("OIDCApplications", "a1", "Id", "a2"), new OperationContext());
            fail();
        } catch (DriverException e) {
            assertTrue(e.getMessage().contains("is immutable"));
        }
    }

    private static List<RowValues> mailFrom(String domain) throws DriverException {
        ProviderContext procedure = new ProviderContext();
        procedure.getContext().setAttribute("connection", c);
        procedure.getContext().setParameter("EmailDomainId", "d1");
        procedure.getContext().setParameter("Domain", domain);
        new CreateMailFromDomainProcedure().execute(c,
                () -> TableReference.builder(null, "Production", "CreateMailFromDomain").build(), procedure);
        return procedure.getContext().getOutput().getRows();
    }

    @Test
    public void createMailFromDomain() throws DriverException {
        assertEquals("mail.example.com", mailFrom("mail.example.com").get(0).get("MailFromDomain"));
        try {
            mailFrom(null);
            fail();
        } catch (DriverException e) {
            assertEquals(393219, e.getCode());
        }
    }
}
