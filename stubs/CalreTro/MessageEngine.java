// Stands in for the Kerberos-style message engine that obtains tickets from a key distribution server (port 88).
package CalreTro;

class MessageEngine extends ComponentEngine {

    MessageEngine(MessageCallback events, Object sync) {
    }

    void setSecure(boolean v) { set("Secure", v); }
    void setHost(String v) { set("Host", v); }
    void setPort(int v) { set("Port", v); }
    void setRealm(String v) { set("Realm", v); }
    void setUser(String v) { set("User", v); }
    void setPassword(String v) { set("Password", v); }
    void setTarget(String v) { set("Target", v); }
    void setVerbose(boolean v) { set("Verbose", v); }
}
