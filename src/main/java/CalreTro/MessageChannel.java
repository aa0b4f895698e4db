package CalreTro;

final class MessageChannel {

    static final long clientFlags = 0x800;

    private final ChannelListener listener;
    private Object settings;

    MessageChannel(ChannelListener listener) {
        this.listener = listener;
    }

    void configure(Object settings) {
        this.settings = settings;
    }

    long negotiate(long channelFlags, long serverFlags) {
        return serverFlags & channelFlags;
    }
}
