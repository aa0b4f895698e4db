package CalreTro;

import java.util.HashSet;
import java.util.Vector;

/**
 * Runs an update over REST: it reads the current JSON, merges in the update and sends the whole
 * document.
 */
public class JsonQueryHandler extends RestOperation
{
    private final SqlList<NamedExpression> readColumns;
    private final HashSet<String> immutableColumns;
    private final HashSet<String> aggregateXPaths;
    public JsonQueryHandler() {
        readColumns = new SqlList<NamedExpression>();
        immutableColumns = new HashSet<String>();
        aggregateXPaths = new HashSet<String>();
    }
    
    @Override
    protected void execute() throws DriverException {
        // Columns must be collected first, because that fills the immutable set checked next.
        this.collectColumns();
        this.checkImmutable();
        this.requestInfo.prepare();
        // A raw body is sent unchanged; otherwise the payload is the current record merged with
        // the update.
        final String payload = this.requestInfo.hasRawBody() ? this.requestInfo.getBody() : this.buildReadPayload();
        (this.httpRequest = new HttpRequest(this.context, this.requestInfo.getUrl(), null)).getHeaders().setContentType("application/json");
        this.httpRequest.setBody(payload);
        this.httpRequest.submit();
        // Always reports exactly one affected row.
        UpdateCounter.setAffectedRows(this.context, 1);
        this.complete();
    }
    
    private void checkImmutable() throws DriverException {
        for (final NamedExpression column : this.statement.getColumns()) {
            final String columnName = column.getName();
            if (this.immutableColumns.contains(columnName)) {
                throw Errors.create(393220, "The '{0}' column in the '{1}' table is immutable and cannot be updated.", columnName, this.tableName);
            }
        }
    }
    
    private void collectColumns() throws DriverException {
        // The root is the first entry of readOneXPaths, or "json" when that property is empty.
        final String rootPath = Util.toList(Util.split(Util.ifEmpty(this.tableProperties.getProperty("other:readOneXPaths"), "json"), true, ";", true)).get(0);
        for (final ColumnInfo column : this.tableSchema.getColumns()) {
            final String columnName = column.getName();
            this.readColumns.add(new ColumnReference(columnName));
            if (Util.toBoolean(column.getProperty("other:requiredInCUD"), false)) {
                this.immutableColumns.add(columnName);
            }
            final boolean aggregate = Util.toBoolean(column.getProperty("other:isAggregate"), false);
            final boolean primitiveArray = Util.toBoolean(column.getProperty("other:isPrimitiveArray"), false);
            if (!aggregate && !primitiveArray) {
                continue;
            }
            // Slashes become '|' to match the parser's path separator. Example: root "json" with
            // relative path "/tags" gives "|json|tags".
            this.aggregateXPaths.add(Util.replace("/" + rootPath + column.getProperty("other:relativeXPath"), "/", "|"));
        }
    }
    
    private String buildReadPayload() throws DriverException {
        final Vector readNodes = new JsonTreeParser().parse("|json", "json", this.buildQueryPayload(), false, '|').get(0).children;
        final Vector updateNodes = new JsonTreeParser().parse("|json", "json", this.requestInfo.getBody(), true, '|').get(0).children;
        // Fields kept by the server are dropped from the read copy before merging.
        JsonTreeUtils.remove(readNodes, "|json|_links");
        JsonTreeUtils.remove(readNodes, "|json|createdAt");
        JsonTreeUtils.remove(readNodes, "|json|updatedAt");
        // Pruning before the merge means the result holds the update's version of aggregate nodes,
        // not a mix of old and new.
        this.pruneNodes(readNodes, updateNodes);
        JsonTreeUtils.merge(readNodes, updateNodes, 1, true);
        return JsonTreeUtils.serialize(readNodes, true, false, '|');
    }
    
    // Removes aggregate nodes that the update payload also contains, recursing into other matching nodes.
    private void pruneNodes(final Vector<JsonNode> nodes, final Vector<JsonNode> updates) {
        if (nodes == null || nodes.size() == 0) {
            return;
        }
        // Removals wait until the loop ends, because removing from a Vector while iterating over
        // it throws ConcurrentModificationException.
        final Vector toRemove = new Vector();
        for (final JsonNode node : nodes) {
            JsonNode match = null;
            for (final JsonNode candidate : updates) {
                if (Util.isEqual(candidate.name, node.name)) {
                    match = candidate;
                    break;
                }
            }
            if (this.aggregateXPaths.contains(node.path) && match != null) {
                toRemove.add(node);
            }
            else {
                if (match == null) {
                    continue;
                }
                this.pruneNodes(node.children, match.children);
            }
        }
        for (final JsonNode node : (Vector<JsonNode>)toRemove) {
            nodes.removeElement(node);
        }
    }
    
    private String buildQueryPayload() throws DriverException {
        // These two tables are read by fetching the request URL directly. Others run a SELECT of
        // every schema column with the update's WHERE.
        if (Util.contains(new String[] { "ResourceScopes", "AdminRoles" }, this.tableName, true)) {
            final HttpRequest request = new HttpRequest(this.context, this.requestInfo.getUrl(), null);
            request.setReadMode(true);
            request.execute();
            return request.getResponseBody();
        }
        final UpdateStatement update = (UpdateStatement)this.statement;
        final SelectStatement select = new SelectStatement(null);
        select.setTable(update.getTable());
        select.setColumns(this.readColumns);
        select.setWhere(update.getWhere());
        final QueryRequest queryStatement = new QueryRequest(select);
        this.context.setAttribute("query", queryStatement);
        final QueryExecutor executor = new QueryExecutor();
        executor.setRawOutput(true);
        executor.execute(this.connection, queryStatement, new ResultCollector(this.context));
        return executor.getResponseText();
    }
    
    @Override
    public void parseResponse(final HttpResponse response) throws DriverException {
        // This operation sends its own request and never parses a response here.
        throw Errors.create(0, "We shouldn't parse the response in this operation.", new Object[0]);
    }
}
