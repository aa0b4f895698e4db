package CalreTro;

import java.util.Hashtable;
import java.util.List;

public class QueryExecutor {

    private boolean rawOutput;
    private String responseText;

    public void setRawOutput(boolean rawOutput) {
        this.rawOutput = rawOutput;
    }

    public void execute(ConnectionProperties connection, QueryRequest query, ResultCollector collector) throws DriverException {
        TableReference table = query.getStatement().getTable();
        TableInfo info = TableInfoLoader.load(connection, table.getCatalog(),
                Util.ifEmpty(table.getSchema(), connection.getSchema()), table.getName(), true, true);
        QueryOperator operator = QueryOperator.forTable(info, connection);
        RestRequestBuilder request = new RestRequestBuilder(OAuthUtils.getApiBaseUrl(connection), query.getStatement(),
                StatementType.SELECT, info, operator);
        request.prepare();
        collector.context.setAttribute("connection", connection);
        JsonRowReader reader = null;
        if (!rawOutput) {
            String paths = info.getProperty(request.hasIdFilter() ? "other:readOneXPaths" : "other:readAllXPaths");
            List<String> rowPaths = Util.toList(Util.split(Util.ifEmpty(paths, "json"), true, ";", true));
            Hashtable<String, String> mapping = new Hashtable<>();
            for (ColumnInfo column : operator.getColumns()) {
                String path = column.getProperty("other:relativeXPath");
                if (path != null) mapping.put(rowPaths.get(0) + path, column.getName());
            }
            reader = new JsonRowReader(collector.context);
            reader.setRootElements(rowPaths);
            reader.setColumnMapping(mapping);
            reader.setRowHandler(collector);
        }
        HttpRequest http = new HttpRequest(collector.context, request.getUrl(), reader);
        http.setReadMode(true);
        http.execute();
        responseText = http.getResponseBody();
    }

    public String getResponseText() {
        return responseText;
    }
}
