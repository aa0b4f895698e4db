package CalreTro;

import java.util.Hashtable;

final class PingOneConstants {

    private PingOneConstants() {}

    static final String[] REGION_NAMES = {"US", "EU", "CA", "AP", "AU", "SG"};
    static final String[] REGION_CODES = {"com", "eu", "ca", "asia", "com.au", "sg"};
    static final String[] AUTH_SCHEMES = {"OAuth", "OAuthClient"};
    static final Hashtable<String, String> TABLE_OBJECTS = new Hashtable<>();
}
