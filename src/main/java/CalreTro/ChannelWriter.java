package CalreTro;

final class ChannelWriter implements ProtocolWriter {

    private final String name;
    private final ConnectionHost host;
    private final ProtocolReader reader;

    ChannelWriter(String name, ConnectionHost host, ProtocolReader reader) {
        this.name = name;
        this.host = host;
        this.reader = reader;
    }

    @Override
    public void write(byte[] data, int offset, int length) {
        host.send(name, data, offset, length);
    }

    @Override
    public int nextSequenceId() {
        reader.sequenceId = (reader.sequenceId + 1) & 0xFF;
        return reader.sequenceId;
    }
}
