package CalreTro;

public interface MessageCallback {

    void onMessage(int messageCode, String messageText);

    void onDetail(int code, String message, String detail);

    void onWarning(int code, String warning);
}
