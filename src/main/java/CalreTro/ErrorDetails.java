package CalreTro;

final class ErrorDetails {

    private ErrorDetails() {}

    static String describe(Throwable t) {
        String text = t.getClass().getName() + ": " + ComponentException.messageOf(t);
        return t.getCause() != null && t.getCause() != t ? text + " (" + describe(t.getCause()) + ")" : text;
    }
}
