package CalreTro;

public interface SettingsEvents {

    void onCredentialRequest(int id, boolean[] generateCredential);

    void onComplete(int id);

    void onCertificateInfo(String algorithm, int keyLength, int certSerialNumber, String certSubject, boolean[] cancel);

    void onCaCertificates(String[] caCert, boolean[] accept);

    void onNewCredential(byte[] newCred, String signature, long success, int finished);
}
