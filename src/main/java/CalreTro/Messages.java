package CalreTro;

final class Messages {

    private Messages() {}

    static String localize(String text) {
        return text;
    }
}
