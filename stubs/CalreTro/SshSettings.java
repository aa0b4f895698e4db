// Stands in for the SSH connection layer (host, sign-in and algorithm settings) shared by the SSH clients.
package CalreTro;

abstract class SshSettings extends ComponentEngine {

    void setAuthMode(int v) { set("AuthMode", v); }
    void setCompressionAlgorithms(String v) { set("CompressionAlgorithms", v); }
    void setEncryptionAlgorithms(String v) { set("EncryptionAlgorithms", v); }
    void setMacAlgorithms(String v) { set("MacAlgorithms", v); }
    void setHost(String v) { set("Host", v); }
    void setPort(int v) { set("Port", v); }
    void setUser(String v) { set("User", v); }
}
