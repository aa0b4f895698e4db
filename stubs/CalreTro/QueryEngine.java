// Stands in for the host's query engine: an in-memory H2 database in MySQL mode, whose schemas are the databases.
package CalreTro;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

final class QueryEngine {

    private final String url;
    private final Connection admin;

    QueryEngine(String name) throws SQLException {
        this.url = "jdbc:h2:mem:" + name + ";MODE=MySQL;DATABASE_TO_LOWER=TRUE";
        this.admin = DriverManager.getConnection(url);
    }

    SqlExecutor open() throws SQLException {
        return new SqlExecutor(DriverManager.getConnection(url));
    }

    synchronized boolean hasSchema(String name) {
        try (PreparedStatement statement = admin.prepareStatement("SELECT 1 FROM INFORMATION_SCHEMA.SCHEMATA WHERE LOWER(SCHEMA_NAME) = LOWER(?)")) {
            statement.setString(1, name);
            try (ResultSet rows = statement.executeQuery()) {
                return rows.next();
            }
        } catch (SQLException ex) {
            return false;
        }
    }

    void close() throws SQLException {
        admin.close();
    }
}
