package CalreTro;

public class DriverException extends Exception {

    private final ErrorInfo info;
    private boolean error = true;

    public DriverException(String message) {
        this(new ErrorInfo(message));
    }

    public DriverException(ErrorInfo info) {
        super(info.getMessage());
        this.info = info;
    }

    public DriverException(ErrorInfo info, Throwable cause) {
        super(info.getMessage(), cause);
        this.info = info;
    }

    public ErrorInfo getErrorInfo() {
        return info;
    }

    public int getCode() {
        return info.getCode();
    }

    public String getDetail() {
        return info.getMessage();
    }

    public boolean isError() {
        return error;
    }

    public DriverException setError(boolean error) {
        this.error = error;
        return this;
    }
}
