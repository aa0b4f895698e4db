package CalreTro;

import java.util.Arrays;

final class ChannelReader extends ProtocolReader {

    private final String name;
    private final ConnectionHost host;

    ChannelReader(String name, ConnectionHost host) {
        this.name = name;
        this.host = host;
    }

    @Override
    byte[] unwrap(byte[] data, int offset, int length) throws StreamClosedException {
        if (!host.isOpen(name)) {
            throw new StreamClosedException(name);
        }
        return Arrays.copyOfRange(data, offset, offset + length);
    }
}
