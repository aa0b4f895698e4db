// Stands in for the host engine's query result: an H2 result set, or the update count of a statement.
package CalreTro;

import java.sql.ResultSet;
import java.sql.SQLException;

final class QueryResult {

    private final ResultSet rows;
    private final long updateCount;
    private ColumnInfo[] sourceColumns;

    QueryResult(ResultSet rows, long updateCount) {
        this.rows = rows;
        this.updateCount = updateCount;
    }

    long getUpdateCount() {
        return updateCount;
    }

    ColumnInfo[] getSourceColumns() throws SQLException {
        if (sourceColumns == null) {
            sourceColumns = ColumnMapper.columns(rows.getMetaData());
        }
        return sourceColumns;
    }

    boolean next() throws SQLException {
        return rows.next();
    }

    Object getValue(int column) throws SQLException {
        return rows.getObject(column + 1);
    }

    void close() throws SQLException {
        if (rows != null) {
            rows.close();
        }
    }
}
