// Stands in for the AS4 (ebMS 3.0) messaging engine that exchanges signed and encrypted messages with a trading partner's server.
package CalreTro;

import java.util.ArrayList;
import java.util.List;

class As4Engine extends ComponentEngine {

    final List<EngineRequest> requests = new ArrayList<>();

    As4Engine(As4Events events, Object sync) {
    }

    void send(EngineRequest request) {
        requests.add(request);
    }

    void setAgreement(String v) { set("Agreement", v); }
    void setConversationId(String v) { set("ConversationId", v); }
    void setProfile(int v) { set("Profile", v); }
    void setMessageId(String v) { set("MessageId", v); }
    void setEncryptionAlgorithm(String v) { set("EncryptionAlgorithm", v); }
    void setLogDirectory(String v) { set("LogDirectory", v); }
    void setLogFile(String v) { set("LogFile", v); }
    void setPartyId(String v) { set("PartyId", v); }
    void setMessageType(int v) { set("MessageType", v); }
    void setReceiptMode(int v) { set("ReceiptMode", v); }
    void setRefToMessageId(String v) { set("RefToMessageId", v); }
    void setService(String v) { set("Service", v); }
    void setServiceAction(String v) { set("ServiceAction", v); }
    void setServiceType(String v) { set("ServiceType", v); }
    void setSignatureAlgorithm(String v) { set("SignatureAlgorithm", v); }
    void setCertStoreType(int v) { set("CertStoreType", v); }
    void setTokenPassword(String v) { set("TokenPassword", v); }
    void setTokenPasswordType(int v) { set("TokenPasswordType", v); }
    void setTokenUser(String v) { set("TokenUser", v); }
    void setUrl(String v) { set("Url", v); }
}
