package CalreTro;

final class SessionInfo {

    SessionUser user;
    Database database;
}
