package CalreTro;

public class DriverException extends Exception {

    public DriverException(String message) {
        super(message);
    }
}
