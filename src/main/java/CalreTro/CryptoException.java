package CalreTro;

class CryptoException extends Exception {

    CryptoException(String message) {
        super(message);
    }
}
