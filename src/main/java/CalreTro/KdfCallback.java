package CalreTro;

public interface KdfCallback {

    void onMessage(int messageCode, String message);

    void onProgress(long rowsDelivered, int totalRows);
}
