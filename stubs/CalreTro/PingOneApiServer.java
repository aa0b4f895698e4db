// Stand-in for the PingOne management API (https://api.pingone.<region>/v1): an in-memory HTTPS server.
package CalreTro;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import javax.net.ssl.SSLContext;

public class PingOneApiServer {

    private final Map<String, Map<String, JsonObject>> collections = new HashMap<>();
    private final Map<String, Set<String>> tokens = new HashMap<>();
    private HttpsServer server;

    public static void main(String[] args) throws Exception {
        PingOneApiServer api = new PingOneApiServer();
        api.addToken(args.length > 0 ? args[0] : "standin-token");
        api.start(443);
        System.out.println("PingOne API stand-in on https://api.pingone.com/v1");
    }

    public synchronized String add(String collection, String json) {
        JsonObject item = JsonParser.parseString(json).getAsJsonObject();
        if (!item.has("id")) item.addProperty("id", UUID.randomUUID().toString());
        collections.computeIfAbsent(collection, k -> new LinkedHashMap<>()).put(item.get("id").getAsString(), item);
        return item.get("id").getAsString();
    }

    public synchronized void addToken(String token, String... deniedResources) {
        tokens.put(token, new HashSet<>(Arrays.asList(deniedResources)));
    }

    public void start(int port) throws Exception {
        server = HttpsServer.create(new InetSocketAddress(port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/v1", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().substring(3).replaceAll("/+$", "");
        String[] segments = path.substring(1).split("/");
        String auth = x.getRequestHeaders().getFirst("Authorization");
        Set<String> denied = auth == null ? null : tokens.get(auth.replaceFirst("^Bearer ", ""));
        if (denied == null) {
            reply(x, 401, error("INVALID_TOKEN", "The request could not be completed. The access token is missing or invalid."));
        } else if (Arrays.stream(segments).anyMatch(denied::contains)) {
            reply(x, 403, error("ACCESS_FAILED", "The request could not be completed. You do not have access to this resource."));
        } else if (segments.length % 2 == 1) {
            collection(x, path, segments[segments.length - 1]);
        } else {
            item(x, path.substring(0, path.lastIndexOf('/')), segments[segments.length - 1]);
        }
    }

    private void collection(HttpExchange x, String path, String name) throws IOException {
        String parent = path.substring(0, path.lastIndexOf('/'));
        if (!parent.isEmpty() && find(parent) == null) {
            reply(x, 404, error("NOT_FOUND", "The requested resource was not found."));
        } else if (x.getRequestMethod().equals("POST")) {
            JsonObject body = readBody(x);
            if (body == null) return;
            String id = add(path, body.toString());
            reply(x, 201, collections.get(path).get(id));
        } else if (!parent.isEmpty() && x.getRequestMethod().equals("PUT")) {
            JsonObject body = readBody(x);
            if (body == null) return;
            JsonObject item = find(parent);
            item.add(name, body.has(name) ? body.get(name) : body);
            reply(x, 200, item);
        } else {
            JsonArray items = new JsonArray();
            collections.getOrDefault(path, Map.of()).values().forEach(items::add);
            JsonObject embedded = new JsonObject();
            embedded.add(name, items);
            JsonObject list = new JsonObject();
            list.add("_embedded", embedded);
            list.addProperty("count", items.size());
            reply(x, 200, list);
        }
    }

    private void item(HttpExchange x, String collection, String id) throws IOException {
        JsonObject item = find(collection + "/" + id);
        String method = x.getRequestMethod();
        if (item == null) {
            reply(x, 404, error("NOT_FOUND", "The requested resource was not found."));
        } else if (method.equals("DELETE")) {
            collections.get(collection).remove(id);
            reply(x, 204, null);
        } else if (method.equals("PUT") || method.equals("PATCH")) {
            JsonObject body = readBody(x);
            if (body == null) return;
            if (method.equals("PUT")) item.keySet().removeIf(k -> !k.equals("id"));
            body.entrySet().forEach(e -> item.add(e.getKey(), e.getValue()));
            item.addProperty("id", id);
            reply(x, 200, item);
        } else {
            reply(x, 200, item);
        }
    }

    private JsonObject find(String itemPath) {
        int slash = itemPath.lastIndexOf('/');
        Map<String, JsonObject> items = collections.get(itemPath.substring(0, slash));
        return items == null ? null : items.get(itemPath.substring(slash + 1));
    }

    private JsonObject readBody(HttpExchange x) throws IOException {
        String text = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            JsonObject body = error("INVALID_DATA", "The request could not be completed. One or more validation errors were in the request.");
            JsonObject detail = error("INVALID_VALUE", "The request body must be a JSON object.");
            JsonArray details = new JsonArray();
            details.add(detail);
            body.add("details", details);
            reply(x, 400, body);
            return null;
        }
    }

    private static JsonObject error(String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        return body;
    }

    private static void reply(HttpExchange x, int status, JsonObject body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json");
        x.sendResponseHeaders(status, body == null ? -1 : bytes.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(bytes);
        }
    }
}
