package CalreTro;

interface AuthProvider {

    void authenticate(String session, String login, Object credentials) throws Exception;
}
