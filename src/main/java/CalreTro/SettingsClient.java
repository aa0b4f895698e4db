/*
 * Client facade over a SettingsEngine. The constructor creates the engine with this client as its
 * event sink, and with either the props object or the client itself as its property source, then
 * applies defaults while the engine's initializing flag is raised. getProperty reads engine
 * configuration and rethrows checked failures unchecked. Each event callback forwards to the
 * listener when one is set.
 */
package CalreTro;

public class SettingsClient  implements SettingsEvents {

    private SettingsEngine instance = null;
    private SettingsListener listener = null;

    public SettingsClient()  {
        this(null);
    }
    
    public SettingsClient(SettingsListener l)  {
        this(l, null);
    }
    
    public SettingsClient(SettingsListener l, Object props)  {
        listener = l;
        try { 
            // With no props object, the client itself is passed as the property source.
            instance = new SettingsEngine(this, (props == null ? this : props));
            // The flag stays raised across the default setters and is lowered after the try block.
            instance.initializing = true;
            instance.setActive(false);
            instance.setName("");
            instance.setKeyType(4);
            instance.setFormat(0);
            instance.setSubject("");
            instance.setIssuer("");
            instance.setSerialNumber("");
        } catch (ComponentException e) { }
        instance.initializing = false;
        
    }


	public String getProperty(String property) {
		try {
			return instance.config(property);
		} catch (ComponentException e) {
			throw new ComponentRuntimeException(e);
		}
	}

    // ---------------- Event Handlers ----------------- //

    @Override
    public void onCredentialRequest(int id, boolean[] generateCredential) {
        if (listener != null) {
            listener.onCredentialRequest(id, generateCredential);
        }
    }

    @Override
    public void onComplete(int id) {
        if (listener != null) {
            listener.onComplete(id);
        }
    }

    @Override
    public void onCertificateInfo( String algorithm, int keyLength, int certSerialNumber, String certSubject, boolean[] cancel) {
        if (listener != null) {
            listener.onCertificateInfo( algorithm, keyLength, certSerialNumber, certSubject, cancel);
        }
    }

    @Override
    public void onCaCertificates( String[] caCert, boolean[] accept) {
        if (listener != null) {
            listener.onCaCertificates( caCert, accept);
        }
    }

    @Override
    public void onNewCredential( byte[] newCred, String signature, long success, int finished) {
        if (listener != null) {
            listener.onNewCredential( newCred, signature, success, finished);
        }
    }


}
