package CalreTro;

final class UpdateResult extends SessionResponse {

    private final OkPacket ok;
    private final boolean moreResults;

    UpdateResult(QuerySession session, OkPacket ok, boolean moreResults) {
        super(session);
        this.ok = ok;
        this.moreResults = moreResults;
    }

    @Override
    public void send() {
        byte[] packet = PacketWriter.writeOk(session.nextSequenceId(), ok, moreResults, session.getCharset());
        session.getOutput().write(packet, 0, packet.length);
    }

    @Override
    public long getResultCount() {
        return ok.affectedRows;
    }
}
