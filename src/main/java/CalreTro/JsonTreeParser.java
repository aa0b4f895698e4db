package CalreTro;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class JsonTreeParser {

    public List<JsonNode> parse(String path, String name, String text, boolean keepNulls, char separator) throws DriverException {
        JsonElement root;
        try {
            root = JsonParser.parseString(text);
        } catch (JsonParseException e) {
            throw Errors.create(0, "The response is not valid JSON: {0}", e.getMessage());
        }
        List<JsonNode> nodes = new ArrayList<>();
        nodes.add(toNode(name, path, root, keepNulls, separator));
        return nodes;
    }

    private static JsonNode toNode(String name, String path, JsonElement element, boolean keepNulls, char separator) {
        JsonNode node = new JsonNode(name, path);
        if (!element.isJsonObject()) {
            node.value = element;
            return node;
        }
        node.children = new Vector<>();
        for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
            if (keepNulls || !e.getValue().isJsonNull()) {
                node.children.add(toNode(e.getKey(), path + separator + e.getKey(), e.getValue(), keepNulls, separator));
            }
        }
        return node;
    }
}
