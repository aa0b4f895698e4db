package CalreTro;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OAuthSettings {

    private final PropertyMap properties;
    private final Map<String, String> extraParams = new LinkedHashMap<>();
    private final List<String> options = new ArrayList<>();
    private HttpConfig httpConfig;
    private String authorizationUrl;
    private String tokenUrl;

    private OAuthSettings(PropertyMap properties) {
        this.properties = properties;
    }

    public static OAuthSettings fromProperties(PropertyMap properties) {
        return new OAuthSettings(properties);
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    public void setHttpConfig(HttpConfig httpConfig) {
        this.httpConfig = httpConfig;
    }

    public void addOption(String option) {
        options.add(option);
    }

    public void setAuthorizationUrl(String authorizationUrl) {
        this.authorizationUrl = authorizationUrl;
    }

    public void setTokenUrl(String tokenUrl) {
        this.tokenUrl = tokenUrl;
    }

    public String getAuthorizationUrl() {
        return authorizationUrl;
    }

    public String getTokenUrl() {
        return tokenUrl;
    }

    public String getAccessToken() {
        return properties.get("OAuthAccessToken");
    }

    public String getRefreshToken() {
        return properties.get("OAuthRefreshToken");
    }

    public long getExpiresIn() {
        return Long.parseLong(Util.ifEmpty(properties.get("OAuthExpiresIn"), "0"));
    }
}
