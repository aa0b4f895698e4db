package CalreTro;

final class Errors {

    private Errors() {}

    static DriverException create(int code, String pattern, Object... args) {
        return create(new ErrorInfo(code, Util.format(pattern, args)));
    }

    static DriverException create(ErrorInfo info) {
        return new DriverException(info);
    }

    static DriverException wrap(DriverException cause, ErrorInfo info) {
        cause.getErrorInfo().getAttributes().forEach((k, v) -> {
            if (info.getAttribute(k) == null) info.setAttribute(k, v);
        });
        return new DriverException(info, cause);
    }

    static DriverException fromThrowable(Throwable t) {
        if (t instanceof DriverException) return (DriverException) t;
        return new DriverException(new ErrorInfo(ComponentException.messageOf(t)), t);
    }

    static final String INVALID_AUTH_SCHEME = "The AuthScheme '{0}' is not supported. Use 'OAuth' or 'OAuthClient'.";
    static final String INVALID_REGION = "The Region '{0}' is not supported.";

    static String getStatusCode(DriverException e) {
        return e.getErrorInfo().getAttribute("StatusCode");
    }
}
