package CalreTro;

interface TransferListener {

    void onProgress(byte[] text, String text1, long bytes, int percent);

    void onNames(String[] element0, boolean[] element1);

    void onRecord(String element0, int element1, int element2, String element3, boolean[] element4);

    void onStatus(int element0, boolean[] element1);

    void onCount(int element0);
}
