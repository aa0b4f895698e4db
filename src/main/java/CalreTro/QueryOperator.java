package CalreTro;

import java.util.ArrayList;
import java.util.List;

public class QueryOperator {

    private final List<ColumnInfo> columns;

    public QueryOperator(List<ColumnInfo> columns) {
        this.columns = columns;
    }

    public static QueryOperator forTable(TableInfo table, ConnectionProperties c) throws DriverException {
        List<ColumnInfo> columns = new ArrayList<>();
        for (ColumnInfo.Builder column : ColumnStore.loadColumns(table.getName(), table.getProperty("rsb:filename"), c)) {
            columns.add(column.build());
        }
        return new QueryOperator(columns);
    }

    public List<ColumnInfo> getColumns() {
        return columns;
    }

    public ColumnInfo getColumn(String name) throws DriverException {
        for (ColumnInfo column : columns) {
            if (Util.isEqual(column.getName(), name)) return column;
        }
        throw Errors.create(0, "The column '{0}' was not found.", name);
    }
}
