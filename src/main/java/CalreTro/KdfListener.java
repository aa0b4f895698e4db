package CalreTro;

public interface KdfListener {

    void onMessage(int messageCode, String message);

    void onProgress(long rowsDelivered, int totalRows);
}
