// Stands in for the host engine's source column of a result: the table a result column comes from.
package CalreTro;

final class SourceColumn {

    private final String tableName;

    SourceColumn(String tableName) {
        this.tableName = tableName;
    }

    String getTableName() {
        return tableName;
    }
}
