package CalreTro;

import java.util.LinkedHashMap;
import java.util.Map;

public class ErrorInfo {

    private int code;
    private ErrorCategory category = ErrorCategory.DATA_SOURCE;
    private String message = "";
    private final Map<String, String> attributes = new LinkedHashMap<>();

    public ErrorInfo() {}

    public ErrorInfo(String message) {
        this.message = message;
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorInfo(ErrorCategory category, String message) {
        this.category = category;
        this.message = message;
    }

    public ErrorInfo(ErrorCategory category, int code, String message) {
        this(category, message);
        this.code = code;
    }

    public static ErrorInfo fromException(DriverException e) {
        return e.getErrorInfo().copy();
    }

    ErrorInfo copy() {
        ErrorInfo info = new ErrorInfo(category, code, message);
        info.attributes.putAll(attributes);
        return info;
    }

    public ErrorInfo setCode(int code) {
        this.code = code;
        return this;
    }

    public ErrorInfo setCategory(ErrorCategory category) {
        this.category = category;
        return this;
    }

    public ErrorInfo setMessage(String message) {
        this.message = message;
        return this;
    }

    public ErrorInfo setMessage(String pattern, Object[] args) {
        return setMessage(Util.format(pattern, args));
    }

    public ErrorInfo setAttribute(String name, String value) {
        attributes.put(name, value);
        return this;
    }

    public ErrorInfo build() {
        return this;
    }

    public int getCode() {
        return code;
    }

    public ErrorCategory getCategory() {
        return category;
    }

    public String getMessage() {
        return message;
    }

    public String getAttribute(String name) {
        return attributes.get(name);
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }
}
