package CalreTro;

class CommandParseException extends Exception {

    CommandParseException(String message) {
        super(message);
    }
}
