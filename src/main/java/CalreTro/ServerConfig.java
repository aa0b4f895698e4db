package CalreTro;

import java.util.HashMap;
import java.util.Map;

final class ServerConfig {

    final Map<String, String> passwords = new HashMap<>();
    byte[] cipherKey;
}
