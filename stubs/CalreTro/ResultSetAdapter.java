// Stands in for the host engine's result adapter: streams a query result's rows to the protocol writer.
package CalreTro;

final class ResultSetAdapter implements ResultRequest {

    private final ColumnInfo[] columns;
    private final QueryResult result;
    private boolean binaryProtocol;
    private int rowCount;

    ResultSetAdapter(Database database, ColumnInfo[] columns, QueryResult result) {
        this.columns = columns;
        this.result = result;
    }

    void setBinaryProtocol(boolean binaryProtocol) {
        this.binaryProtocol = binaryProtocol;
    }

    @Override
    public boolean isBinaryProtocol() {
        return binaryProtocol;
    }

    @Override
    public int getColumnCount() {
        return columns.length;
    }

    @Override
    public ColumnInfo getColumn(int index) {
        return columns[index];
    }

    @Override
    public String getTableName() {
        return "";
    }

    @Override
    public boolean hasSourceTables() {
        return true;
    }

    @Override
    public QueryResult getResultSet() {
        return result;
    }

    @Override
    public boolean isStreaming() {
        return true;
    }

    @Override
    public boolean next() throws Exception {
        boolean found = result.next();
        if (found) {
            rowCount++;
        }
        return found;
    }

    @Override
    public int getRowCount() {
        return rowCount;
    }

    @Override
    public Object getValue(int row, int column) throws Exception {
        return result.getValue(column);
    }

    @Override
    public void close() {
        try {
            result.close();
        } catch (Exception ignored) {
        }
    }
}
