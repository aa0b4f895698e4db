package CalreTro;

import java.util.Properties;

final class SessionSettings extends Properties {

    static final String PACKET_SIZE = "PacketSize";

    int getInt(String key, int defaultValue) {
        String value = getProperty(key);
        return value == null ? defaultValue : Integer.parseInt(value.trim());
    }
}
