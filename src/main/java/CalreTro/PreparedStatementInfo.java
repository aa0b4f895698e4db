package CalreTro;

final class PreparedStatementInfo {

    final Object[] parameters;
    final Object[] longData;
    final int[] types;
    final Database database;
    final SqlQuery query;

    PreparedStatementInfo(SqlQuery query, Database database) {
        this.query = query;
        this.database = database;
        this.parameters = new Object[query.parameterCount];
        this.longData = new Object[query.parameterCount];
        this.types = new int[query.parameterCount];
    }
}
