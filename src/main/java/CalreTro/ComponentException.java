package CalreTro;

public class ComponentException extends RuntimeException {

    private final int code;

    public ComponentException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ComponentException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public ComponentException(Throwable cause) {
        this(cause, cause instanceof ComponentException ? ((ComponentException) cause).code : 0, messageOf(cause));
    }

    public int getCode() {
        return code;
    }

    static String messageOf(Throwable t) {
        return t.getMessage() != null ? t.getMessage() : t.getClass().getName();
    }
}
