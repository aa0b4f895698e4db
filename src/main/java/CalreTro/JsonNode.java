package CalreTro;

import com.google.gson.JsonElement;
import java.util.Vector;

public class JsonNode {

    public final String name;
    public final String path;
    public Vector<JsonNode> children;
    JsonElement value;

    public JsonNode(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
