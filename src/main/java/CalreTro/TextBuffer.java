package CalreTro;

class TextBuffer {

    private final StringBuilder text = new StringBuilder();

    public String get() {
        return text.toString();
    }

    public void set(String s) {
        text.setLength(0);
        append(s);
    }

    public int length() {
        return text.length();
    }

    public void append(String s) {
        if (s != null) {
            text.append(s);
        }
    }
}
