// Stands in for the credential-enrolment engine that requests certificates from a certificate authority's server.
package CalreTro;

class SettingsEngine extends ComponentEngine {

    SettingsEngine(SettingsEvents events, Object sync) {
    }

    void setName(String v) { set("Name", v); }
    void setKeyType(int v) { set("KeyType", v); }
    void setFormat(int v) { set("Format", v); }
    void setSubject(String v) { set("Subject", v); }
    void setIssuer(String v) { set("Issuer", v); }
    void setSerialNumber(String v) { set("SerialNumber", v); }
}
