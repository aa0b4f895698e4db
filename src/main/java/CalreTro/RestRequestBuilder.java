/*
 * Builds REST requests for one table. The URL comes from per-table path properties chosen by
 * statement type and is filled in from filter criteria or column values. For writes, a JSON body
 * is built from column values using per-column XPath properties. evaluateFilter shapes both: in
 * writes it keeps only equality filters on key or required columns and records key values in
 * cudValues. In reads, a filter on Id or a read-one column drops the paging limit. addColumnValue
 * can redirect an UPDATE to a column-specific path.
 */
package CalreTro;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

public class RestRequestBuilder extends RestStatementBase {

    /**
     * Maps each statement type to the table property key that holds its URL templates. buildPath
     * fails for any type that is not listed here.
     */
    private static final Hashtable<StatementType, String> OPERATION_PATHS = new Hashtable<StatementType, String>();

    private final String baseUrl;

    private final String entityName;

    /**
     * Set when a read filters on the Id key or on a read-one column; buildUrl then leaves out the
     * limit parameter.
     */
    private boolean hasIdFilter = false;

    private boolean writeMode;

    /**
     * Maps key column text to its filter value for write statements; filled by evaluateFilter.
     */
    private final HashMap<String, String> cudValues = new HashMap<String, String>();

    /**
     * Set by addColumnValue from a column's other:updatePath during an UPDATE. When non-empty it
     * replaces the table's path template in buildPath.
     */
    private String updatePath;

    private String updateColumn;

    static {
        RestRequestBuilder.OPERATION_PATHS.put(StatementType.SELECT, "other:readPaths");
        RestRequestBuilder.OPERATION_PATHS.put(StatementType.INSERT, "other:createPath");
        RestRequestBuilder.OPERATION_PATHS.put(StatementType.UPDATE, "other:updatePath");
        RestRequestBuilder.OPERATION_PATHS.put(StatementType.DELETE, "other:deletePath");
    }

    public RestRequestBuilder(String baseUrl, SqlStatement statement, StatementType type, TableInfo tableInfo, QueryOperator operator) {
        super(statement, operator);
        this.baseUrl = baseUrl;
        statementType = type;
        table = tableInfo;
        entityName = table.getName();
        setUsesPayload(true);
    }

    @Override
    public void prepare() throws DriverException {
        // Set before delegating, so any evaluateFilter call made during super.prepare already sees
        // the mode. Every type except SELECT counts as a write.
        writeMode = (statementType != StatementType.SELECT);
        super.prepare();
    }

    @Override
    protected void buildUrl() throws DriverException {
        url = baseUrl + buildPath(statementType);
        if (statementType != StatementType.SELECT) {
            return;
        }
        // Paging limit is only applied to list reads
        if (Util.isEqual(entityName, "Services") || hasIdFilter) {
            return;
        }
        // Example: a read of a table other than Services with no Id filter and path /apps becomes
        // baseUrl/apps?limit=1000. If the path already has a query string, &limit=1000 is used
        // instead.
        url += Util.contains(url, "?", true) ? "&" : "?";
        url += "limit=1000";
    }

    public String buildPayload() throws DriverException {
        JsonBuilder payload = new JsonBuilder();
        payload.setIndent(false);
        payload.setCreatePaths(true);
        // Only the first ';'-separated read-one XPath is used as the root of the body; "json" is
        // the fallback when the property is empty.
        String xpathList = Util.ifEmpty(table.getProperty("other:readOneXPaths"), "json");
        String[] xpathElements = Util.split(xpathList, true, ";", true);
        String rootPath = Util.toList(xpathElements).get(0);
        // For app types that OAuthUtils supports, a protocol string looked up by entity name is
        // also written under the root's /protocol path.
        if (OAuthUtils.isAppTypeSupported(entityName)) {
            String protocolPath = OAuthUtils.joinXPath(rootPath, "/protocol", entityName, "Protocol");
            payload.put(protocolPath, AppProtocols.PROTOCOL_BY_TYPE.get(entityName), JsonValueType.STRING);
        }
        for (Enumeration keys = columnValues.keys(); keys.hasMoreElements();) {
            ColumnValue cv = columnValues.get(keys.nextElement());
            ColumnInfo col = cv.getColumn();
            // INSERT uses other:createXPath and other statements use other:updateXPath; either
            // falls back to other:relativeXPath when empty.
            String xpathTemplate = (statementType == StatementType.INSERT) ? col.getProperty("other:createXPath") : col.getProperty("other:updateXPath");
            String relativePath = Util.ifEmpty(xpathTemplate, col.getProperty("other:relativeXPath"));
            String fullPath = OAuthUtils.joinXPath(rootPath, relativePath, entityName, col.getName());
            String value = cv.getValue();
            if (Util.isEqual(col.getName(), "GrantTypes")) {
                value = Util.normalize(value);
            }
            // Aggregate columns are written as one AGGREGATE value. Non-empty primitive-array
            // columns are split on commas into indexed entries, so "a,b" becomes path[0]="a" and
            // path[1]="b". Any other column is typed from its data type, with string as the
            // default.
            if (Util.toBoolean(col.getProperty("other:isAggregate"), false)) {
                payload.put(fullPath, value, JsonValueType.AGGREGATE);
            }
            else if (Util.toBoolean(col.getProperty("other:isPrimitiveArray"), false) && !Util.isEmpty(value)) {
                String[] values = Util.split(value, true, ",", true);
                for (int i = 0; i < values.length; ++i) {
                    payload.put(fullPath + "[" + i + "]", values[i], JsonValueType.STRING);
                }
            }
            else {
                payload.put(fullPath, value, ConfigParser.parseValueType(col.getDataType(), JsonValueType.STRING));
            }
        }
        return payload.toString();
    }

    @Override
    public boolean evaluateFilter(ComparisonOperator opCode, Operand p1, Operand p2, boolean naturalOrder) throws DriverException {
        ColumnInfo col = p1.column;
        String columnName = col.getName();
        boolean isFilteringOnColumn = false;
        // In writes, only EQUAL filters on key or other:requiredInCUD columns are added as
        // criteria and reported as handled. Key column values are stored in cudValues whatever the
        // operator.
        if (writeMode) {
            isFilteringOnColumn = (col.isKey() || Util.toBoolean(col.getProperty("other:requiredInCUD"), false));
            isFilteringOnColumn &= (opCode == ComparisonOperator.EQUAL);
            if (isFilteringOnColumn) {
                addFilter(opCode, p1, p2);
            }
            if (col.isKey()) {
                cudValues.put(p1.getText(), p2.getText());
            }
        }
        else {
            // Reads defer to the base class. A filter it accepts on the key column named Id, or on
            // a read-one column, marks the request as a single-item read.
            isFilteringOnColumn = super.evaluateFilter(opCode, p1, p2, naturalOrder);
            boolean isIdColumn = col.isKey() && Util.isEqual(columnName, "Id");
            boolean isReadOneFilter = Util.toBoolean(col.getProperty("other:isReadOneFilter"), false);
            if (isFilteringOnColumn && (isIdColumn || isReadOneFilter)) {
                hasIdFilter = true;
            }
        }
        return isFilteringOnColumn;
    }

    @Override
    public void addColumnValue(ColumnValue cv) throws DriverException {
        ColumnInfo col = cv.getColumn();
        // An UPDATE of a column with its own update path switches the URL to that path. That
        // column must then be the only value. If it comes after another value, or another value
        // comes after it, error 393220 is thrown.
        String updatePath = col.getProperty("other:updatePath");
        if (!Util.isEmpty(updatePath) && statementType == StatementType.UPDATE) {
            this.updatePath = updatePath;
            updateColumn = col.getName();
        }
        if (columnValues.size() > 0 && !Util.isEmpty(this.updatePath)) {
            throw Errors.create(393220, "The '{0}' column in the '{1}' table can only by updated if it's the only column edited in the UPDATE statement.", updateColumn, entityName);
        }
        super.addColumnValue(cv);
    }

    private String buildPath(StatementType operationCode) throws DriverException {
        // A statement type absent from OPERATION_PATHS yields a null key and an error that names
        // the type and table.
        String pathKey = RestRequestBuilder.OPERATION_PATHS.get(operationCode);
        if (Util.isEmpty(pathKey)) {
            throw Errors.create(0, "No URL paths have been configured for '{0}' statements in the '{1}' table.", new Object[] { operationCode.toString(), entityName });
        }
        // Templates are ';'-separated. INSERT fills them from the column values being written;
        // other types fill them from the filter criteria.
        String urlTemplate = Util.isEmpty(updatePath) ? table.getProperty(pathKey) : updatePath;
        String[] elements = Util.split(urlTemplate, true, ";", true);
        boolean isRemoveColumns = operationCode == StatementType.INSERT;
        url = buildUrlPath(isRemoveColumns ? columnValues : criteria, elements, true, false, false, true, pathOptions);
        String environmentId = table.getProperty("other:environmentId");
        // A configured environment id prefixes the path; for example, id e1 and path /apps give
        // /environments/e1/apps.
        if (!Util.isEmpty(environmentId)) {
            url = "/environments/" + environmentId + url;
        }
        return url;
    }

    public boolean hasIdFilter() {
        return hasIdFilter;
    }

    public boolean isWriteMode() {
        return writeMode;
    }

    public boolean hasUpdatePath() {
        return !Util.isEmpty(updatePath);
    }

    public HashMap<String, String> getCudValues() {
        return cudValues;
    }
}
