package CalreTro;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import java.util.Vector;

final class JsonTreeUtils {

    private JsonTreeUtils() {}

    static void remove(Vector<JsonNode> nodes, String path) {
        if (nodes == null) return;
        nodes.removeIf(node -> node.path.equals(path));
        for (JsonNode node : nodes) remove(node.children, path);
    }

    // Copies the source nodes into the target by name; objects are merged level by level.
    static void merge(Vector<JsonNode> target, Vector<JsonNode> source, int level, boolean overwrite) {
        for (JsonNode node : source) {
            JsonNode match = null;
            for (JsonNode t : target) {
                if (t.name.equals(node.name)) match = t;
            }
            if (match == null) {
                target.add(node);
            } else if (match.children != null && node.children != null) {
                merge(match.children, node.children, level + 1, overwrite);
            } else if (overwrite) {
                target.set(target.indexOf(match), node);
            }
        }
    }

    static String serialize(Vector<JsonNode> nodes, boolean serializeNulls, boolean indent, char separator) {
        GsonBuilder gson = new GsonBuilder().disableHtmlEscaping();
        if (serializeNulls) gson.serializeNulls();
        if (indent) gson.setPrettyPrinting();
        return gson.create().toJson(toObject(nodes));
    }

    private static JsonObject toObject(Vector<JsonNode> nodes) {
        JsonObject object = new JsonObject();
        for (JsonNode node : nodes) object.add(node.name, node.children != null ? toObject(node.children) : node.value);
        return object;
    }
}
