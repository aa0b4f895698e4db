package CalreTro;

import java.util.HashSet;

public class OAuthUtils {
    public static OAuthSettings buildOAuthConfig(ConnectionProperties c, OperationContext q) throws DriverException {
        PropertyMap a = PropertyMaps.create();
        Util.parseProperties(q.getConfig(), a, false); 
        ConnectionSupport.copyProperties(a, c); 
        OAuthDefaults.apply(c, a); 
        
        OAuthSettings p = OAuthSettings.fromProperties(a);
        
        if (!Util.isEqual(getAuthScheme(c), "OAuthClient")) {
            p.getExtraParams().put("scope", "openid"); 
        }
        p.setHttpConfig(buildTableConnection(q)); 
        p.addOption("useBasicAuthToGetToken"); 
        
        String serverUrl = resolveAuthServerUrl(c);
        p.setAuthorizationUrl(serverUrl + "/authorize");
        p.setTokenUrl(serverUrl + "/token");

        return p;
    }
    
    private static String resolveAuthServerUrl(ConnectionProperties c) throws DriverException {
        String env = c.get("WorkerAppEnvironmentId");
        String url = c.get("AuthorizationServerURL");
        if (!Util.isEmpty(url)) { 
            Util.checkUrl(url); 
            if (url.endsWith("/"))
                url = url.substring(0, url.length() - 1); 
            return url + "/as";
        } else if (!Util.isEmpty(env)) {
            String region = resolveRegionCode(c); 
            return Util.format("https://auth.pingone.{0}/{1}/as", new String[]{region, env});
        } else {
            throw Errors.create(196611,
                    "Did not find a valid configuration for generating the full Authorization URL. Either the 'WorkerAppEnvironmentId' connection property must be used or the 'AuthorizationServerURL' connection property must be used to authenticate with OAuth.");
        }
    }

    public static String getAuthScheme(ConnectionProperties c) throws DriverException {
        String scheme = c.get("authscheme");
        scheme = Util.ifEmpty(scheme, "OAuth");
        if (!Util.contains(PingOneConstants.AUTH_SCHEMES, scheme, true)) {
            throw Errors.create(327683, Errors.INVALID_AUTH_SCHEME,
                    new Object[]{scheme});
        }
        return scheme;
    }

    public static void saveOAuthTokens(OperationContext q, OAuthSettings p) throws DriverException {
        q.getOutput().setColumns("*");
        q.set("oauthaccesstoken", p.getAccessToken());
        q.set("oauthrefreshtoken", p.getRefreshToken());
        q.set("expiresin", Util.valueOf(p.getExpiresIn()));
        q.commit();
    }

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
        return Util.isEqual(c.get("initiateoauth"), "OFF") & isOAuthConfigMissing(c, checkSecret);
        
    }

    public static boolean needsOAuthInitiation(ConnectionProperties c) {
        return isOAuthInitiationOff(c, true);
    }

    public static String getApiBaseUrl(ConnectionProperties c) throws DriverException {
        String region = resolveRegionCode(c);
        return Util.format("https://api.pingone.{0}/v1", new String[]{region});
    }

    private static String resolveRegionCode(ConnectionProperties c) throws DriverException {
        String region = Util.ifEmpty(c.get("Region"), "US");
        int index = Util.indexOf(PingOneConstants.REGION_NAMES, region);
        if (index < 0) {
            throw Errors.create(327683, Errors.INVALID_REGION,
                    new Object[]{region});
        }
        return PingOneConstants.REGION_CODES[index]; 
    }

    public static HttpConfig buildTableConnection(OperationContext q) throws DriverException {
        HttpConfig c = ConnectionSupport.createHttpConfig((ConnectionProperties) q.getAttribute("connection"));
        
        c.setRetryEnabled(true);
        c.setCompressionEnabled(true);
        
        String hierarchy = q.getParameter("table");
        if (!Util.isEmpty(hierarchy)) {
            String table = Util.lastSegment(hierarchy);
            String object = PingOneConstants.TABLE_OBJECTS.get(table);
            if (!Util.isEmpty(object)) {
                c.setTableObject(object);
                c.setEntityName(object);
            }
        }
        return c;
    }

    public static String joinXPath(String basePath, String subPath,
            String collection, String structure) throws DriverException {
        return joinXPathChecked(basePath, subPath, collection, structure, true);
    }

    public static String joinXPathChecked(String basePath, String subPath,
            String collection, String structure, boolean checkSubPath)
            throws DriverException {
        if (Util.endsWith(basePath, "/", true)) {
            throw Errors.create(0,
                    "Base XPaths must not end with '/'. Found the following base XPath: '{0}'; in: '{1}'.",
                            new Object[]{basePath, collection});
        }
        
        if (checkSubPath && !Util.startsWith(subPath, "/", true)) {
            throw Errors.create(0,
                    "Relative XPaths must start with '/'. Found the following relative XPath: '{0}'; in: " +
                    "'{1}.{2}'.", new Object[]{subPath, collection, structure});
        }
        
        return basePath + Util.ifEmpty(subPath, "/");
    }

    public static String getCatalogName(OperationContext q, ConnectionProperties c) throws DriverException {
        return Util.ifEmpty(q.getParameter("CatalogName"), c.getCatalog());
    }
    
    public static String getSchemaName(OperationContext q, ConnectionProperties c) throws DriverException {
        return Util.ifEmpty(q.getParameter("SchemaName"), c.getSchema());
    }
    
    public static String formatIdentifier(boolean toCamel, String name, HashSet<String> e) {
        String literal;
        if (toCamel) {            
            literal = Util.toCamelCase(name);
        } else {
            literal = Util.toPascalCase(name);
        }
        
        return Util.uniqueName(e, literal, true, "_");
    }
    
    public static boolean isAppTypeSupported(String sp) {    
        return Util.contains(new String[]{"OIDCApplications", "SAMLApplications", "WSFederationApplications"}, sp, true);
    }
    
    public static TableReference getTableDefinition(QuerySource q) throws DriverException {
        try {
            return q.getTableReference();
        } catch (Exception e) {
            throw Errors.fromThrowable(e);
        }
    }  
}
