package CalreTro;

import java.util.HashMap;
import java.util.Map;

final class Catalog {

    final Map<String, UserAccount> users = new HashMap<>();
    final QueryEngine engine;

    Catalog(QueryEngine engine) {
        this.engine = engine;
    }

    UserAccount findUser(String name) {
        return users.get(name);
    }

    Database getDatabase(String name) {
        return engine.hasSchema(name) ? new Database(name) : null;
    }
}
