package CalreTro;

final class SessionUser {

    final String name;
    Object clientInfo;

    SessionUser(String name) {
        this.name = name;
    }

    void setClientInfo(Object clientInfo) {
        this.clientInfo = clientInfo;
    }
}
