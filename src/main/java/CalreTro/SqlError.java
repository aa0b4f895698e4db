package CalreTro;

final class SqlError {

    static final SqlError GENERAL_ERROR = new SqlError(1105, "HY000", "Unknown error.");
    static final SqlError ACCESS_DENIED = new SqlError(1045, "28000", "Access denied.");

    private final int code;
    private final String state;
    private final String message;

    SqlError(int code, String state, String message) {
        this.code = code;
        this.state = state;
        this.message = message;
    }

    SqlError withMessage(String message) {
        return new SqlError(code, state, message);
    }

    int getCode() {
        return code;
    }

    String getState() {
        return state;
    }

    String getMessage() {
        return message;
    }
}
