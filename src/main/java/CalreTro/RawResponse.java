package CalreTro;

final class RawResponse extends SessionResponse {

    private final byte[] data;
    private final ProtocolWriter writer;

    RawResponse(byte[] data, ProtocolWriter writer) {
        super(null);
        this.data = data;
        this.writer = writer;
    }

    @Override
    public void send() {
        if (data.length > 0) {
            writer.write(data, 0, data.length);
        }
    }

    @Override
    public long getResultCount() {
        return -1L;
    }
}
