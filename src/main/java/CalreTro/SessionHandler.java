package CalreTro;

interface SessionHandler {

    void start();

    void receive(byte[] data, int offset, int length);
}
