package CalreTro;

import static org.junit.Assert.*;

import java.util.HashSet;
import org.junit.Test;

public class OAuthUtilsTest {

    private static ConnectionProperties props(String... pairs) {
        ConnectionProperties c = new ConnectionProperties();
        for (int i = 0; i < pairs.length; i += 2) c.put(pairs[i], pairs[i + 1]);
        return c;
    }

    private static OperationContext context(ConnectionProperties c) {
        OperationContext q = new ProviderContext().getContext();
        q.setAttribute("connection", c);
        return q;
    }

    private static int code(ThrowingRunnable r) {
        try {
            r.run();
        } catch (DriverException e) {
            return e.getCode();
        }
        fail("no error");
        return -1;
    }

    interface ThrowingRunnable {
        void run() throws DriverException;
    }

    @Test
    public void apiBaseUrlFollowsRegion() throws DriverException {
        assertEquals("https://api.pingone.com/v1", OAuthUtils.getApiBaseUrl(props()));
        assertEquals("https://api.pingone.eu/v1", OAuthUtils.getApiBaseUrl(props("Region", "EU")));
        assertEquals(327683, code(() -> OAuthUtils.getApiBaseUrl(props("Region", "XX"))));
    }

    @Test
    public void oauthConfigFromWorkerEnvironmentOrServerUrl() throws DriverException {
        ConnectionProperties c = props("Region", "EU", "WorkerAppEnvironmentId", "abc");
        OAuthSettings p = OAuthUtils.buildOAuthConfig(c, context(c));
        assertEquals("https://auth.pingone.eu/abc/as/authorize", p.getAuthorizationUrl());
        assertEquals("https://auth.pingone.eu/abc/as/token", p.getTokenUrl());
        assertEquals("openid", p.getExtraParams().get("scope"));

        c = props("AuthorizationServerURL", "http://127.0.0.1:9000/abc/", "AuthScheme", "OAuthClient");
        p = OAuthUtils.buildOAuthConfig(c, context(c));
        assertEquals("http://127.0.0.1:9000/abc/as/token", p.getTokenUrl());
        assertNull(p.getExtraParams().get("scope"));

        ConnectionProperties none = props();
        assertEquals(196611, code(() -> OAuthUtils.buildOAuthConfig(none, context(none))));
        ConnectionProperties bad = props("WorkerAppEnvironmentId", "abc", "AuthScheme", "Basic");
        assertEquals(327683, code(() -> OAuthUtils.buildOAuthConfig(bad, context(bad))));
    }

    @Test
    public void joinXPathChecksBaseAndRelativePaths() throws DriverException {
        assertEquals("json/name/given", OAuthUtils.joinXPath("json", "/name/given", "Users", "FirstName"));
        try {
            OAuthUtils.joinXPath("json/", "/name", "Users", "FirstName");
            fail();
        } catch (DriverException e) {
            assertTrue(e.getMessage().startsWith("Base XPaths must not end with '/'"));
        }
        try {
            OAuthUtils.joinXPath("json", "name", "Users", "FirstName");
            fail();
        } catch (DriverException e) {
            assertTrue(e.getMessage().endsWith("relative XPath: 'name'; in: 'Users.FirstName'."));
        }
    }

    @Test
    public void saveOAuthTokensWritesOneRow() throws DriverException {
        ConnectionProperties c = props("WorkerAppEnvironmentId", "abc");
        OperationContext q = context(c);
        q.setAttribute("config", "OAuthAccessToken=at;OAuthRefreshToken=rt;OAuthExpiresIn=3600");
        OAuthUtils.saveOAuthTokens(q, OAuthUtils.buildOAuthConfig(c, q));
        assertEquals(1, q.getOutput().getRows().size());
        RowValues row = q.getOutput().getRows().get(0);
        assertEquals("at", row.get("OAuthAccessToken"));
        assertEquals("rt", row.get("OAuthRefreshToken"));
        assertEquals("3600", row.get("ExpiresIn"));
    }

    @Test
    public void oauthInitiationNeedsOffAndMissingCredentials() {
        assertTrue(OAuthUtils.isOAuthConfigMissing(props("OAuthClientId", "id"), true));
        assertFalse(OAuthUtils.isOAuthConfigMissing(props("OAuthClientId", "id"), false));
        assertTrue(OAuthUtils.needsOAuthInitiation(props("InitiateOAuth", "OFF")));
        assertFalse(OAuthUtils.needsOAuthInitiation(props("InitiateOAuth", "GETANDREFRESH")));
        assertFalse(OAuthUtils.needsOAuthInitiation(props("InitiateOAuth", "OFF", "OAuthClientId", "i", "OAuthClientSecret", "s")));
    }

    @Test
    public void namesAndIdentifiers() throws DriverException {
        assertTrue(OAuthUtils.isAppTypeSupported("samlapplications"));
        assertFalse(OAuthUtils.isAppTypeSupported("Users"));
        HashSet<String> used = new HashSet<>();
        assertEquals("favColor", OAuthUtils.formatIdentifier(true, "Fav Color", used));
        assertEquals("favColor_1", OAuthUtils.formatIdentifier(true, "fav-color", used));
        assertEquals("FavColor", OAuthUtils.formatIdentifier(false, "fav color", used));
        ConnectionProperties c = props("Catalog", "PingOne", "Schema", "Production");
        OperationContext q = context(c);
        q.setParameter("SchemaName", "Staging");
        assertEquals("PingOne", OAuthUtils.getCatalogName(q, c));
        assertEquals("Staging", OAuthUtils.getSchemaName(q, c));
    }
}
