package CalreTro;

interface ProgressListener {

    void onProgress(long bytes, int percent);
}
