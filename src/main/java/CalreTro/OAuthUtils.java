/*
 * Static helpers for an OAuth-based connection. buildOAuthConfig gathers properties into
 * OAuthSettings, adds a scope, an HTTP config and an option, and derives the authorize and token
 * URLs from either an explicit server URL or a region plus environment id. Other methods validate
 * the auth scheme and region, test whether client credentials are missing, store issued tokens on
 * the operation context, build the HTTP config for a table, join XPaths, and derive identifier
 * names.
 */
package CalreTro;

import java.util.HashSet;

public class OAuthUtils {
    public static OAuthSettings buildOAuthConfig(ConnectionProperties c, OperationContext context) throws DriverException {
        // Properties are gathered from the operation config, the connection and the OAuth
        // defaults, in that order, before the settings are built from them.
        PropertyMap properties = PropertyMaps.create();
        Util.parseProperties(context.getConfig(), properties, false); 
        ConnectionSupport.copyProperties(properties, c); 
        OAuthDefaults.apply(c, properties); 
        
        OAuthSettings settings = OAuthSettings.fromProperties(properties);
        
        // Every scheme other than OAuthClient requests the openid scope; getAuthScheme throws here
        // if the scheme is not in the allowed list.
        if (!Util.isEqual(getAuthScheme(c), "OAuthClient")) {
            settings.getExtraParams().put("scope", "openid"); 
        }
        settings.setHttpConfig(buildHttpConfig(context)); 
        settings.addOption("useBasicAuthToGetToken"); 
        
        String serverUrl = resolveAuthServerUrl(c);
        settings.setAuthorizationUrl(serverUrl + "/authorize");
        settings.setTokenUrl(serverUrl + "/token");

        return settings;
    }
    
    private static String resolveAuthServerUrl(ConnectionProperties c) throws DriverException {
        String env = c.get("WorkerAppEnvironmentId");
        String url = c.get("AuthorizationServerURL");
        // An explicit AuthorizationServerURL takes precedence over WorkerAppEnvironmentId.
        if (!Util.isEmpty(url)) { 
            Util.checkUrl(url); 
            // Only one trailing slash is removed before /as is appended.
            if (url.endsWith("/"))
                url = url.substring(0, url.length() - 1); 
            return url + "/as";
        } else if (!Util.isEmpty(env)) {
            String region = resolveRegionCode(c); 
            // The region code and environment id fill the two placeholders of the host and path.
            return Util.format("https://auth.pingone.{0}/{1}/as", new String[]{region, env});
        } else {
            throw Errors.create(196611,
                    "Did not find a valid configuration for generating the full Authorization URL. Either the 'WorkerAppEnvironmentId' connection property must be used or the 'AuthorizationServerURL' connection property must be used to authenticate with OAuth.");
        }
    }

    public static String getAuthScheme(ConnectionProperties c) throws DriverException {
        String scheme = c.get("authscheme");
        // A missing or empty authscheme falls back to OAuth before it is checked against the
        // allowed list.
        scheme = Util.ifEmpty(scheme, "OAuth");
        if (!Util.contains(PingOneConstants.AUTH_SCHEMES, scheme, true)) {
            throw Errors.create(327683, Errors.INVALID_AUTH_SCHEME,
                    new Object[]{scheme});
        }
        return scheme;
    }

    public static void saveOAuthTokens(OperationContext context, OAuthSettings settings) throws DriverException {
        context.getOutput().setColumns("*");
        context.set("oauthaccesstoken", settings.getAccessToken());
        context.set("oauthrefreshtoken", settings.getRefreshToken());
        context.set("expiresin", Util.valueOf(settings.getExpiresIn()));
        context.commit();
    }

    /**
     * The |= operator lets each requested check run; the result is true if any checked value is
     * empty.
     */
    public static boolean isOAuthConfigMissing(ConnectionProperties c, boolean checkSecret) {
        boolean missing = false;
        
        missing |= Util.isEmpty(c.get("oauthclientid"));
        
        if (checkSecret) {
            missing |= Util
                    .isEmpty(c.get("oauthclientsecret"));
        }
        
        return missing;
    }

    public static boolean lacksOAuthCredentials(ConnectionProperties c) {
        
        return isOAuthConfigMissing(c, true);
    }

    public static boolean isOAuthInitiationOff(ConnectionProperties c, boolean checkSecret) {
        // The non-short-circuit & evaluates both sides; the result is true only when initiateoauth
        // is OFF and a credential is missing.
        return Util.isEqual(c.get("initiateoauth"), "OFF") & isOAuthConfigMissing(c, checkSecret);
        
    }

    public static boolean needsOAuthInitiation(ConnectionProperties c) {
        // Same test with the client secret included in the credential check.
        return isOAuthInitiationOff(c, true);
    }

    public static String getApiBaseUrl(ConnectionProperties c) throws DriverException {
        String region = resolveRegionCode(c);
        return Util.format("https://api.pingone.{0}/v1", new String[]{region});
    }

    private static String resolveRegionCode(ConnectionProperties c) throws DriverException {
        // A missing Region defaults to US; its position in REGION_NAMES picks the code at the same
        // position in REGION_CODES, so the two arrays must stay aligned.
        String region = Util.ifEmpty(c.get("Region"), "US");
        int index = Util.indexOf(PingOneConstants.REGION_NAMES, region);
        if (index < 0) {
            throw Errors.create(327683, Errors.INVALID_REGION,
                    new Object[]{region});
        }
        return PingOneConstants.REGION_CODES[index]; 
    }

    public static HttpConfig buildHttpConfig(OperationContext context) throws DriverException {
        // The connection is taken from the context's "connection" attribute.
        HttpConfig config = ConnectionSupport.createHttpConfig((ConnectionProperties) context.getAttribute("connection"));
        
        config.setRetryEnabled(true);
        config.setCompressionEnabled(true);
        
        String hierarchy = context.getParameter("table");
        if (!Util.isEmpty(hierarchy)) {
            // Only the last segment of the table hierarchy is looked up; when no object is mapped,
            // the config keeps its defaults.
            String table = Util.lastSegment(hierarchy);
            String object = PingOneConstants.TABLE_OBJECTS.get(table);
            if (!Util.isEmpty(object)) {
                config.setTableObject(object);
                config.setEntityName(object);
            }
        }
        return config;
    }

    public static String joinXPath(String basePath, String subPath,
            String tableName, String columnName) throws DriverException {
        return joinXPathChecked(basePath, subPath, tableName, columnName, true);
    }

    public static String joinXPathChecked(String basePath, String subPath,
            String tableName, String columnName, boolean checkSubPath)
            throws DriverException {
        // Example: base /a with sub /b gives /a/b, while base /a/ is rejected.
        if (Util.endsWith(basePath, "/", true)) {
            throw Errors.create(0,
                    "Base XPaths must not end with '/'. Found the following base XPath: '{0}'; in: '{1}'.",
                            new Object[]{basePath, tableName});
        }
        
        // With checking on, an empty subPath fails this test and throws; with checking off, it
        // falls back to "/", so /a gives /a/.
        if (checkSubPath && !Util.startsWith(subPath, "/", true)) {
            throw Errors.create(0,
                    "Relative XPaths must start with '/'. Found the following relative XPath: '{0}'; in: " +
                    "'{1}.{2}'.", new Object[]{subPath, tableName, columnName});
        }
        
        return basePath + Util.ifEmpty(subPath, "/");
    }

    public static String getCatalogName(OperationContext context, ConnectionProperties c) throws DriverException {
        // A non-empty CatalogName parameter overrides the connection's catalog.
        return Util.ifEmpty(context.getParameter("CatalogName"), c.getCatalog());
    }
    
    public static String getSchemaName(OperationContext context, ConnectionProperties c) throws DriverException {
        return Util.ifEmpty(context.getParameter("SchemaName"), c.getSchema());
    }
    
    public static String formatIdentifier(boolean toCamel, String name, HashSet<String> usedNames) {
        String literal;
        if (toCamel) {            
            literal = Util.toCamelCase(name);
        } else {
            literal = Util.toPascalCase(name);
        }
        
        // The already-used names and "_" are passed to Util.uniqueName so that the returned name
        // stays distinct within the set.
        return Util.uniqueName(usedNames, literal, true, "_");
    }
    
    public static boolean isAppTypeSupported(String tableName) {    
        return Util.contains(new String[]{"OIDCApplications", "SAMLApplications", "WSFederationApplications"}, tableName, true);
    }
    
    public static TableReference getTableDefinition(QuerySource source) throws DriverException {
        try {
            return source.getTableReference();
        } catch (Exception e) {
            // Any failure getting the table reference is rethrown as a DriverException.
            throw Errors.fromThrowable(e);
        }
    }  
}
