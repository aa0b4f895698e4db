package CalreTro;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.math.BigDecimal;

public class JsonBuilder {

    private final JsonObject root = new JsonObject();
    private boolean indent;
    private boolean createPaths;

    public void setIndent(boolean indent) {
        this.indent = indent;
    }

    public void setCreatePaths(boolean createPaths) {
        this.createPaths = createPaths;
    }

    public void put(String path, String value, JsonValueType type) throws DriverException {
        String[] names = (path.startsWith("/") ? path.substring(1) : path).split("/");
        JsonElement parent = root;
        for (int i = 1; i < names.length; i++) {
            String name = names[i];
            int index = -1;
            if (name.endsWith("]")) {
                index = Integer.parseInt(name.substring(name.indexOf('[') + 1, name.length() - 1));
                name = name.substring(0, name.indexOf('['));
            }
            JsonObject object = parent.getAsJsonObject();
            boolean last = i == names.length - 1;
            if (index < 0) {
                if (last) {
                    object.add(name, toElement(value, type));
                } else {
                    parent = child(object, name, new JsonObject(), path);
                }
                continue;
            }
            JsonArray array = child(object, name, new JsonArray(), path).getAsJsonArray();
            while (array.size() <= index) {
                if (!createPaths) throw missing(path);
                array.add(last ? JsonNull.INSTANCE : new JsonObject());
            }
            if (last) array.set(index, toElement(value, type));
            parent = array.get(index);
        }
    }

    private JsonElement child(JsonObject object, String name, JsonElement empty, String path) throws DriverException {
        if (!object.has(name)) {
            if (!createPaths) throw missing(path);
            object.add(name, empty);
        }
        return object.get(name);
    }

    private static DriverException missing(String path) {
        return Errors.create(0, "The JSON path '{0}' does not exist.", path);
    }

    private static JsonElement toElement(String value, JsonValueType type) throws DriverException {
        if (value == null) return JsonNull.INSTANCE;
        try {
            switch (type) {
                case NUMBER:
                    return new JsonPrimitive(new BigDecimal(value.trim()));
                case BOOLEAN:
                    return new JsonPrimitive(Util.toBoolean(value, false));
                case AGGREGATE:
                    return JsonParser.parseString(value);
                default:
                    return new JsonPrimitive(value);
            }
        } catch (NumberFormatException | JsonParseException e) {
            throw Errors.create(0, "The value '{0}' is not valid {1}.", value, type);
        }
    }

    @Override
    public String toString() {
        return indent ? new GsonBuilder().setPrettyPrinting().serializeNulls().disableHtmlEscaping().create().toJson(root) : root.toString();
    }
}
