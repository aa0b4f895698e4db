package CalreTro;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class RestStatementBase {

    private static final Pattern PLACEHOLDER = Pattern.compile("\\{([^}]+)\\}");

    protected StatementType statementType;
    protected TableInfo table;
    protected String url;
    protected final Hashtable<String, ColumnValue> columnValues = new Hashtable<>();
    protected final Hashtable<String, ColumnValue> criteria = new Hashtable<>();
    protected final Hashtable<String, String> pathOptions = new Hashtable<>();
    private final SqlStatement statement;
    private final QueryOperator operator;
    private boolean usesPayload;
    private String body;

    protected RestStatementBase(SqlStatement statement, QueryOperator operator) {
        this.statement = statement;
        this.operator = operator;
    }

    protected void setUsesPayload(boolean usesPayload) {
        this.usesPayload = usesPayload;
    }

    public void prepare() throws DriverException {
        if (statement != null) addFilters(statement.getWhere());
        buildUrl();
        if (usesPayload && (statementType == StatementType.INSERT || statementType == StatementType.UPDATE)) {
            body = buildPayload();
        }
    }

    protected abstract void buildUrl() throws DriverException;

    public abstract String buildPayload() throws DriverException;

    public abstract boolean hasUpdatePath();

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }

    public boolean hasRawBody() {
        return statementType != StatementType.UPDATE || hasUpdatePath();
    }

    public boolean evaluateFilter(ComparisonOperator opCode, Operand p1, Operand p2, boolean naturalOrder) throws DriverException {
        if (opCode != ComparisonOperator.EQUAL) return false;
        addFilter(opCode, p1, p2);
        return true;
    }

    public void addFilter(ComparisonOperator opCode, Operand p1, Operand p2) {
        criteria.put(p1.getText(), new ColumnValue(p1.column, p2.getText()));
    }

    public void addColumnValue(ColumnValue cv) throws DriverException {
        columnValues.put(cv.getColumn().getName(), cv);
    }

    private void addFilters(Expression condition) throws DriverException {
        if (condition instanceof LogicalCondition) {
            LogicalCondition logical = (LogicalCondition) condition;
            if (logical.getOperator() == LogicalOperator.And) {
                addFilters(logical.getLeft());
                addFilters(logical.getRight());
            }
        } else if (condition instanceof Comparison) {
            Comparison comparison = (Comparison) condition;
            boolean natural = comparison.getLeft() instanceof ColumnReference;
            Expression column = natural ? comparison.getLeft() : comparison.getRight();
            Expression value = natural ? comparison.getRight() : comparison.getLeft();
            if (column instanceof ColumnReference && value instanceof Constant) {
                ColumnInfo info = operator.getColumn(((ColumnReference) column).getColumnName());
                evaluateFilter(comparison.getOperator(), new Operand(info, info.getName()),
                        new Operand(null, ((Constant) value).getValue()), natural);
            }
        }
    }

    // Fills the template with the most placeholders that the values fill.
    protected String buildUrlPath(Hashtable<String, ColumnValue> values, String[] templates, boolean encode,
            boolean caseSensitive, boolean keepPlaceholders, boolean removeUsed, Map<String, String> options)
            throws DriverException {
        String best = null;
        List<String> bestUsed = null;
        for (String template : templates) {
            Matcher m = PLACEHOLDER.matcher(template);
            StringBuffer path = new StringBuffer();
            List<String> used = new ArrayList<>();
            boolean filled = true;
            while (m.find()) {
                String key = null;
                for (String k : values.keySet()) {
                    if (caseSensitive ? k.equals(m.group(1)) : k.equalsIgnoreCase(m.group(1))) key = k;
                }
                String value = key == null ? null : values.get(key).getValue();
                if (value == null) {
                    filled = false;
                    m.appendReplacement(path, Matcher.quoteReplacement(m.group()));
                    continue;
                }
                used.add(key);
                if (encode) value = URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
                m.appendReplacement(path, Matcher.quoteReplacement(value));
            }
            m.appendTail(path);
            if ((filled || keepPlaceholders) && (bestUsed == null || used.size() > bestUsed.size())) {
                best = path.toString();
                bestUsed = used;
            }
        }
        if (best == null) {
            throw Errors.create(0, "No URL path of the '{0}' table can be filled from the values given.", table.getName());
        }
        if (removeUsed) bestUsed.forEach(values::remove);
        for (Map.Entry<String, String> option : options.entrySet()) {
            best += (best.contains("?") ? "&" : "?") + option.getKey() + "=" + option.getValue();
        }
        return best;
    }
}
