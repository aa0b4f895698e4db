package CalreTro;

public class QueryExecutor {

    private String responseText;

    // The executor gives the raw response text only, as its one caller asks.
    public void setRawOutput(boolean rawOutput) {
    }

    public void execute(ConnectionProperties connection, QueryRequest query, ResultCollector collector) throws DriverException {
        TableReference table = query.getStatement().getTable();
        TableInfo info = TableInfoLoader.load(connection, table.getCatalog(),
                Util.ifEmpty(table.getSchema(), connection.getSchema()), table.getName(), true, true);
        RestRequestBuilder request = new RestRequestBuilder(OAuthUtils.getApiBaseUrl(connection), query.getStatement(),
                StatementType.SELECT, info, QueryOperator.forTable(info, connection));
        request.prepare();
        collector.context.setAttribute("connection", connection);
        HttpRequest http = new HttpRequest(collector.context, request.getUrl(), null);
        http.setReadMode(true);
        http.execute();
        responseText = http.getResponseBody();
    }

    public String getResponseText() {
        return responseText;
    }
}
