package CalreTro;

abstract class SessionResponse {

    protected final QuerySession session;

    protected SessionResponse(QuerySession session) {
        this.session = session;
    }

    public abstract void send();

    public abstract long getResultCount();
}
