package CalreTro;

interface ChannelListener {

    void onMessage(String name, String message);
}
