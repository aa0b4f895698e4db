package CalreTro;

interface ResultRequest {

    int getColumnCount();

    ColumnInfo getColumn(int index);

    String getTableName();

    boolean hasSourceTables();

    QueryResult getResultSet();

    boolean isStreaming();

    boolean isBinaryProtocol();

    boolean next() throws Exception;

    int getRowCount();

    Object getValue(int row, int column) throws Exception;

    void close();
}
