package CalreTro;

public interface ComponentEvents {

    void onStarted(String errorCode, String type, int status);

    void onError(int dataId, String dataType);

    void onFinished(String errorCode, String type, int status);

    void onLog(String type, String data);

    void onStatus(String type, String data);
}
