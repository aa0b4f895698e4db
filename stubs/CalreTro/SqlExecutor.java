// Stands in for the host engine's executor: runs a session's SQL on its own H2 connection, answering client set-up chatter H2 lacks.
package CalreTro;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SqlExecutor {

    private static final Pattern VARIABLE = Pattern.compile("@@(?:session\\.|global\\.|local\\.)?(\\w+)", Pattern.CASE_INSENSITIVE);
    private static final Map<String, String> VARIABLES = Map.of("max_allowed_packet", "16777216", "wait_timeout", "28800",
            "version", "'" + Authenticator.SERVER_VERSION + "'", "version_comment", "'CalreTro'", "auto_increment_increment", "1",
            "tx_isolation", "'REPEATABLE-READ'", "transaction_isolation", "'REPEATABLE-READ'", "sql_mode", "''",
            "time_zone", "'SYSTEM'", "system_time_zone", "'UTC'");

    private final Connection connection;

    SqlExecutor(Connection connection) {
        this.connection = connection;
    }

    SqlQuery prepare(String sql) throws SQLException {
        Matcher variables = VARIABLE.matcher(sql);
        StringBuilder text = new StringBuilder();
        while (variables.find()) {
            String name = variables.group(1).toLowerCase();
            variables.appendReplacement(text, Matcher.quoteReplacement(VARIABLES.getOrDefault(name, "NULL") + " AS \"@@" + name + "\""));
        }
        variables.appendTail(text);
        PreparedStatement statement;
        try {
            statement = connection.prepareStatement(text.toString());
        } catch (SQLException ex) {
            if (sql.trim().regionMatches(true, 0, "SET ", 0, 4)) {
                return new SqlQuery(null, 0, null);
            }
            throw ex;
        }
        ResultSetMetaData metadata = statement.getMetaData();
        return new SqlQuery(statement, statement.getParameterMetaData().getParameterCount(), metadata == null ? null : ColumnMapper.columns(metadata));
    }

    QueryResult execute(SqlQuery query, ParameterList parameters) throws SQLException {
        if (query.statement == null) {
            return new QueryResult(null, 0);
        }
        for (Parameter parameter : parameters) {
            query.statement.setObject(Integer.parseInt(parameter.name), parameter.value);
        }
        if (query.statement.execute()) {
            return new QueryResult(query.statement.getResultSet(), -1);
        }
        return new QueryResult(null, query.statement.getUpdateCount());
    }

    void setSchema(String name) throws SQLException {
        connection.setSchema(name);
    }

    void close() {
        try {
            connection.close();
        } catch (SQLException ignored) {
        }
    }
}
