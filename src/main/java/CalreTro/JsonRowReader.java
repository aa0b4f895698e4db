package CalreTro;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JsonRowReader {

    private final OperationContext context;
    private final Map<String, String> columnMapping = new LinkedHashMap<>();
    private final List<String> rowPaths = new ArrayList<>();
    private RowHandler rowHandler;
    private ResponseErrorDetector errorDetector;

    public JsonRowReader(OperationContext context) {
        this.context = context;
    }

    public void setRowHandler(RowHandler rowHandler) {
        this.rowHandler = rowHandler;
    }

    public void setErrorDetector(ResponseErrorDetector errorDetector) {
        this.errorDetector = errorDetector;
    }

    public void setColumnMapping(Map<String, String> mapping) {
        columnMapping.clear();
        mapping.forEach((path, column) -> columnMapping.put(trim(path), column));
    }

    public void setRowPath(String path) {
        setRowPaths(List.of(path));
    }

    public void setRowPaths(List<String> paths) {
        rowPaths.clear();
        paths.forEach(path -> rowPaths.add(trim(path)));
    }

    public void parse(String text) throws DriverException {
        if (text == null || text.isBlank()) return;
        JsonElement root;
        try {
            root = JsonParser.parseString(text);
        } catch (JsonParseException e) {
            throw Errors.create(0, "The response is not valid JSON: {0}", e.getMessage());
        }
        if (errorDetector != null) errorDetector.check(root);
        read("json", root, new RowValues());
    }

    private void read(String path, JsonElement element, RowValues inherited) throws DriverException {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) read(path, item, inherited);
            return;
        }
        String next = null;
        for (String p : rowPaths) {
            if (p.startsWith(path + "/") && (next == null || p.length() < next.length())) next = p;
        }
        RowValues values = new RowValues();
        values.putAll(inherited);
        for (Map.Entry<String, String> m : columnMapping.entrySet()) {
            String key = m.getKey();
            if (key.startsWith(path + "/") && (next == null || !key.startsWith(next + "/"))) {
                values.put(m.getValue(), valueAt(element, key.substring(path.length() + 1)));
            }
        }
        JsonElement children = next == null ? null : elementAt(element, next.substring(path.length() + 1));
        if (children != null && !(children.isJsonArray() && children.getAsJsonArray().isEmpty())) {
            read(next, children, values);
        } else if (rowPaths.isEmpty() ? path.equals("json") : rowPaths.contains(path)) {
            for (String column : columnMapping.values()) context.set(column, values.get(column));
            if (rowHandler != null) rowHandler.onRow(context);
        }
    }

    static JsonElement elementAt(JsonElement element, String path) {
        for (String name : path.split("/")) {
            if (element == null || !element.isJsonObject()) return null;
            element = element.getAsJsonObject().get(name);
        }
        return element;
    }

    static String valueAt(JsonElement element, String path) {
        JsonElement value = elementAt(element, path);
        if (value == null || value.isJsonNull()) return null;
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static String trim(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    static final String JSON_FORMAT = "JSON";

    // The reader reads JSON only, with '/' paths, without flattening or validation, and its row handlers push the rows: these choose that mode.
    public void setCollectRows(boolean collectRows) {
    }

    public void setStrict(boolean strict) {
    }

    public void setPathSeparator(char separator) {
    }

    public void setFormat(String format) {
    }

    public void setFlatten(boolean flatten) {
    }

    public void setValidate(boolean validate) {
    }
}
