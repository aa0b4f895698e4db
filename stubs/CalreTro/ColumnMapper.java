// Stands in for the host engine's column mapper: JDBC result metadata to the driver's columns.
package CalreTro;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

final class ColumnMapper {

    private ColumnMapper() {}

    static ColumnInfo[] map(QueryResult result, SessionSettings settings) throws SQLException {
        return columns(result.getMetaData());
    }

    static ColumnInfo[] columns(ResultSetMetaData metadata) throws SQLException {
        ColumnInfo[] columns = new ColumnInfo[metadata.getColumnCount()];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new ColumnInfo.Builder().name(metadata.getColumnLabel(i + 1)).dataType(dataType(metadata.getColumnType(i + 1))).build();
        }
        return columns;
    }

    private static String dataType(int type) {
        switch (type) {
            case Types.BOOLEAN:
            case Types.BIT:
                return "bool";
            case Types.TINYINT:
                return "byte";
            case Types.SMALLINT:
                return "short";
            case Types.INTEGER:
                return "int";
            case Types.BIGINT:
                return "long";
            case Types.REAL:
                return "float";
            case Types.FLOAT:
            case Types.DOUBLE:
                return "double";
            case Types.DECIMAL:
            case Types.NUMERIC:
                return "decimal";
            case Types.DATE:
                return "date";
            case Types.TIME:
                return "time";
            case Types.TIMESTAMP:
                return "datetime";
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.LONGVARBINARY:
            case Types.BLOB:
                return "binary";
            default:
                return "string";
        }
    }
}
