// Stands in for the file-sharing session client that signs in to a remote server (domain, workstation, proxy) and moves files.
package CalreTro;

class SessionClient extends ComponentEngine {

    SessionClient(ComponentEvents events, Object sync) {
    }

    void setServer(String v) { set("Server", v); }
    void setUser(String v) { set("User", v); }
    void setPassword(String v) { set("Password", v); }
    void setDomain(String v) { set("Domain", v); }
    void setWorkstation(String v) { set("Workstation", v); }
    void setLocalPath(String v) { set("LocalPath", v); }
    void setRemotePath(String v) { set("RemotePath", v); }
    void setPort(int v) { set("Port", v); }
    void setProxyHost(String v) { set("ProxyHost", v); }
    void setProxyPort(int v) { set("ProxyPort", v); }
    void setCertificate(byte[] v) { set("Certificate", v); }
    void setProxyUser(String v) { set("ProxyUser", v); }
    void setProxyPassword(String v) { set("ProxyPassword", v); }
}
