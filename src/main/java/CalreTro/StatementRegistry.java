package CalreTro;

import java.util.HashMap;
import java.util.Map;

final class StatementRegistry {

    private final Map<Long, PreparedStatementInfo> statements = new HashMap<>();
    private long lastId;

    long add(PreparedStatementInfo statement) {
        statements.put(++lastId, statement);
        return lastId;
    }

    PreparedStatementInfo find(long id) {
        return statements.get(id);
    }

    void remove(long id) {
        statements.remove(id);
    }
}
