package CalreTro;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpResponse;

public class HttpRequest {

    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    private final OperationContext context;
    private final String url;
    private final JsonRowReader reader;

    public HttpRequest(OperationContext context, String url, JsonRowReader reader) {
        this.context = context;
        this.url = url;
        this.reader = reader;
    }

    public void execute() throws DriverException {
        send("GET", null);
    }

    private String send(String method, String body) throws DriverException {
        java.net.http.HttpRequest.Builder request = java.net.http.HttpRequest.newBuilder(URI.create(url))
                .header("Accept", "application/json")
                .method(method, body == null ? java.net.http.HttpRequest.BodyPublishers.noBody()
                        : java.net.http.HttpRequest.BodyPublishers.ofString(body));
        ConnectionProperties connection = (ConnectionProperties) context.getAttribute("connection");
        String token = connection == null ? null : connection.get("OAuthAccessToken");
        if (!Util.isEmpty(token)) request.header("Authorization", "Bearer " + token);
        HttpResponse<String> response;
        try {
            response = CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
        } catch (IOException e) {
            throw Errors.fromThrowable(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw Errors.fromThrowable(e);
        }
        int status = response.statusCode();
        if (status / 100 != 2) {
            ErrorInfo info = null;
            try {
                info = new JsonErrorCollector(response.body()).execute();
            } catch (DriverException e) {
                // the body is not a JSON error: the status alone is reported
            }
            if (info == null) info = new ErrorInfo(ErrorCategory.HTTP, "HTTP " + status);
            throw Errors.create(info.setAttribute("StatusCode", String.valueOf(status)));
        }
        if (reader != null) reader.parse(response.body());
        return response.body();
    }
}
