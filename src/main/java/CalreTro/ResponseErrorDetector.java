package CalreTro;

import com.google.gson.JsonElement;
import java.util.Hashtable;

public class ResponseErrorDetector {

    private final Hashtable<String, String[]> paths;
    private DriverException error;

    public ResponseErrorDetector(Hashtable<String, String[]> paths) {
        this.paths = paths;
    }

    void check(JsonElement root) {
        String code = find(root, "errorcodepath");
        String message = find(root, "errormessagepath");
        if (code != null || message != null) {
            error = Errors.create(new ErrorInfo(ErrorCategory.HTTP, Util.ifEmpty(message, code)).setAttribute("ErrorCode", code));
        }
    }

    private String find(JsonElement root, String kind) {
        for (String path : paths.getOrDefault(kind, new String[0])) {
            String value = JsonRowReader.valueAt(root, path.replaceFirst("^/?json/?", ""));
            if (!Util.isEmpty(value)) return value;
        }
        return null;
    }

    public DriverException getError() {
        return error;
    }
}
