package CalreTro;

class StreamClosedException extends Exception {

    StreamClosedException(String message) {
        super(message);
    }
}
