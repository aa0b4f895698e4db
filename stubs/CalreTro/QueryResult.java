// Stands in for the host engine's query result: an H2 result set, or the update count of a statement.
package CalreTro;

import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

final class QueryResult {

    private final ResultSet rows;
    private final long updateCount;

    QueryResult(ResultSet rows, long updateCount) {
        this.rows = rows;
        this.updateCount = updateCount;
    }

    long getUpdateCount() {
        return updateCount;
    }

    ResultSetMetaData getMetaData() throws SQLException {
        return rows.getMetaData();
    }

    ColumnInfo[] getSourceColumns() throws SQLException {
        ColumnInfo[] columns = new ColumnInfo[rows.getMetaData().getColumnCount()];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new ColumnInfo.Builder().table(rows.getMetaData().getTableName(i + 1)).build();
        }
        return columns;
    }

    boolean next() throws SQLException {
        return rows.next();
    }

    Object getValue(int column) throws SQLException {
        Object value = rows.getObject(column + 1);
        if (value instanceof Blob) {
            return ((Blob) value).getBytes(1, (int) ((Blob) value).length());
        }
        if (value instanceof Clob) {
            return ((Clob) value).getSubString(1, (int) ((Clob) value).length());
        }
        return value;
    }

    void close() throws SQLException {
        if (rows != null) {
            rows.close();
        }
    }
}
