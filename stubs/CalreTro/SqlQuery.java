// Stands in for the host engine's prepared query: an H2 statement with its parameter count and result columns.
package CalreTro;

import java.sql.PreparedStatement;

final class SqlQuery {

    final PreparedStatement statement;
    final int parameterCount;
    final ColumnInfo[] columns;

    SqlQuery(PreparedStatement statement, int parameterCount, ColumnInfo[] columns) {
        this.statement = statement;
        this.parameterCount = parameterCount;
        this.columns = columns;
    }

    boolean returnsRows() {
        return columns != null;
    }
}
