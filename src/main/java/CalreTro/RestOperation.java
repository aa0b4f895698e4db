package CalreTro;

public abstract class RestOperation {

    protected RestRequestBuilder requestInfo;
    protected HttpRequest httpRequest;
    protected OperationContext context;
    protected SqlStatement statement;
    protected String tableName;
    protected TableInfo tableProperties;
    protected QueryOperator tableSchema;
    protected ConnectionProperties connection;

    public void run(ConnectionProperties connection, SqlStatement statement, OperationContext context) throws DriverException {
        this.connection = connection;
        this.statement = statement;
        this.context = context;
        context.setAttribute("connection", connection);
        TableReference table = statement.getTable();
        tableName = table.getName();
        tableProperties = TableInfoLoader.load(connection, table.getCatalog(),
                Util.ifEmpty(table.getSchema(), connection.getSchema()), tableName, true, true);
        tableSchema = QueryOperator.forTable(tableProperties, connection);
        StatementType type = statement instanceof UpdateStatement ? StatementType.UPDATE : StatementType.SELECT;
        requestInfo = new RestRequestBuilder(OAuthUtils.getApiBaseUrl(connection), statement, type, tableProperties, tableSchema);
        if (type == StatementType.UPDATE) {
            for (NamedExpression column : statement.getColumns()) {
                Expression value = column.getExpression();
                requestInfo.addColumnValue(new ColumnValue(tableSchema.getColumn(column.getName()),
                        value instanceof Constant ? ((Constant) value).getValue() : String.valueOf(value)));
            }
        }
        execute();
    }

    protected abstract void execute() throws DriverException;

    public abstract void parseResponse(HttpResponse response) throws DriverException;

    protected void complete() {
        context.commit();
    }
}
