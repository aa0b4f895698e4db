package CalreTro;

import java.io.ByteArrayOutputStream;

final class RowPacket extends PacketBuffer {

    private final int maxPacket;
    private final QuerySession session;
    private int sequenceId;
    private byte[] frames;

    RowPacket(int maxPacket, QuerySession session) {
        this.maxPacket = maxPacket;
        this.session = session;
    }

    void begin(int sequenceId) {
        this.sequenceId = sequenceId;
    }

    byte[] getBuffer() {
        if (frames == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int position = 0;
            int sequence = sequenceId;
            while (true) {
                int size = Math.min(maxPacket, count - position);
                out.write(size);
                out.write(size >> 8);
                out.write(size >> 16);
                out.write(sequence);
                out.write(buf, position, size);
                position += size;
                if (size < maxPacket) {
                    break;
                }
                sequence = session.nextSequenceId();
            }
            frames = out.toByteArray();
        }
        return frames;
    }

    int getLength() {
        return getBuffer().length;
    }

    @Override
    public void reset() {
        super.reset();
        frames = null;
    }
}
