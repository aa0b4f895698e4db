package CalreTro;

final class UserAccount {

    private final String loginName;
    private final SessionUser user;

    UserAccount(String loginName) {
        this.loginName = loginName;
        this.user = new SessionUser(loginName);
    }

    SessionUser getUser() {
        return user;
    }

    String getLoginName() {
        return loginName;
    }
}
