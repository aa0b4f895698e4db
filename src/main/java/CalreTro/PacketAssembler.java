package CalreTro;

import java.util.Arrays;

final class PacketAssembler {

    private final ProtocolReader reader;
    private long capabilities;
    private byte[] pending = new byte[0];

    PacketAssembler(ProtocolReader reader) {
        this.reader = reader;
    }

    void setCapabilities(long capabilities) {
        this.capabilities = capabilities;
    }

    void append(byte[] data, int offset, int length) throws StreamClosedException {
        byte[] bytes = reader.unwrap(data, offset, length);
        byte[] joined = Arrays.copyOf(pending, pending.length + bytes.length);
        System.arraycopy(bytes, 0, joined, pending.length, bytes.length);
        pending = joined;
    }

    Packet nextPacket() {
        Packet packet = Packet.tryParse(pending, capabilities);
        if (packet != null) {
            pending = Arrays.copyOfRange(pending, packet.length, pending.length);
            reader.sequenceId = packet.sequenceId & 0xFF;
        }
        return packet;
    }
}
