package CalreTro;

final class ErrorResponse extends SessionResponse {

    private final SqlError error;

    ErrorResponse(QuerySession session, SqlError error) {
        super(session);
        this.error = error;
    }

    @Override
    public void send() {
        byte[] packet = PacketWriter.writeError(session.nextSequenceId(), error, session.getCharset());
        session.getOutput().write(packet, 0, packet.length);
    }

    @Override
    public long getResultCount() {
        return -1L;
    }
}
