/*
 * Adapts the transfer callback interface to a ProgressListener. Only onProgress is forwarded,
 * passing the byte count and percentage, and only when a listener was supplied. The name, record,
 * status and count callbacks are ignored.
 */
package CalreTro;

class ProgressListenerAdapter implements TransferListener {

    ProgressListener listener;

    public ProgressListenerAdapter(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgress(byte[] text, String text1, long bytes, int percent) {
        if (this.listener != null) {
            this.listener.onProgress(bytes, percent);
        }
    }

    @Override
    public void onNames(String[] element0, boolean[] element1) {
    }

    @Override
    public void onRecord(String element0, int element1, int element2, String element3, boolean[] element4) {
    }

    @Override
    public void onStatus(int element0, boolean[] element1) {
    }

    @Override
    public void onCount(int element0) {
    }
}
