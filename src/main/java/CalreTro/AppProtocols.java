package CalreTro;

import java.util.Map;
import java.util.TreeMap;

final class AppProtocols {

    private AppProtocols() {}

    static final Map<String, String> PROTOCOL_BY_TYPE = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    static {
        PROTOCOL_BY_TYPE.put("OIDCApplications", "OPENID_CONNECT");
        PROTOCOL_BY_TYPE.put("SAMLApplications", "SAML");
        PROTOCOL_BY_TYPE.put("WSFederationApplications", "WS_FED");
    }
}
