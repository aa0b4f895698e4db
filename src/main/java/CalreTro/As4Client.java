/*
 * Client facade over an As4Engine. The constructor creates the engine with this client as its
 * event sink, and with either the given props object or the client itself as its property source,
 * then applies default settings while the engine's initializing flag is raised. submit and
 * addPayload wrap their arguments in an EngineRequest and send it, and getProperty reads engine
 * configuration. Checked ComponentExceptions from these calls are rethrown as
 * ComponentRuntimeException. Each event callback forwards to the listener when one is set and
 * otherwise does nothing.
 */
package CalreTro;

public class As4Client  implements As4Events {

    /**
     * Engine that every public method calls; it is assigned only in the three-argument
     * constructor.
     */
    private As4Engine instance = null;
    /**
     * May be null; each event handler checks it before forwarding.
     */
    private As4Listener listener = null;

    public As4Client()  {
        this(null);
    }
    
    public As4Client(As4Listener l)  {
        this(l, null);
    }
    
    public As4Client(As4Listener l, Object props)  {
        listener = l;
        try { 
            // With no props object, the client itself is passed as the property source.
            instance = new As4Engine(this, (props == null ? this : props));
            // The flag stays raised across all the default setters below and is lowered after the
            // try block.
            instance.initializing = true;
            instance.setActive(false);
            instance.setAgreement("");
            instance.setConversationId("");
            instance.setProfile(0);
            instance.setMessageId("");
            instance.setEncryptionAlgorithm("AES128GCM");
            instance.setLogDirectory("");
            instance.setLogFile("");
            instance.setPartyId("");
            instance.setMessageType(0);
            instance.setReceiptMode(0);
            instance.setRefToMessageId("");
            instance.setService("http://docs.oasis-open.org/ebxml-msg/as4/200902/service");
            instance.setServiceAction("http://docs.oasis-open.org/ebxml-msg/as4/200902/action");
            instance.setServiceType("");
            instance.setSignatureAlgorithm("sha-256");
            instance.setCertStoreType(0);
            instance.setTimeout(60);
            instance.setTokenPassword("");
            instance.setTokenPasswordType(0);
            instance.setTokenUser("");
            instance.setUrl("");
        } catch (ComponentException e) { }
        instance.initializing = false;
        
    }


    /**
     * Wraps the XML text in an EngineRequest and sends it, rethrowing the checked exception
     * unchecked so callers need no throws clause.
     */
    public void submit(String xmlStr) {
        try { 
           instance.send(new EngineRequest(xmlStr) );
        } catch (ComponentException e) { 
		    throw new ComponentRuntimeException(e);
        }
        
    }

    /**
     * Sends the four payload fields as one EngineRequest through the same send path that submit
     * uses.
     */
    public void addPayload(int payloadType, String payloadId, String mimeType, String payloadLocation) {
        try { 
           instance.send(new EngineRequest(payloadType, payloadId, mimeType, payloadLocation) );
        } catch (ComponentException e) { 
		    throw new ComponentRuntimeException(e);
        }
        
    }



	/**
	 * Looks up a configuration value by name on the engine.
	 */
	public String getProperty(String property) {
		try {
			return instance.config(property);
		} catch (ComponentException e) {
			throw new ComponentRuntimeException(e);
		}
	}

    // ---------------- Event Handlers ----------------- //

    @Override
    public void onMessageId(int sender, String messageID) {
        if (listener != null) {
            listener.onMessageId(sender, messageID);
        }
    }

    @Override
    public void onSessionId(int sender, String sID) {
        if (listener != null) {
            listener.onSessionId(sender, sID);
        }
    }

    @Override
    public void onStatus(int sender) {
        if (listener != null) {
            listener.onStatus(sender);
        }
    }

    @Override
    public void onEventLog(int sender, String eventLog) {
        if (listener != null) {
            listener.onEventLog(sender, eventLog);
        }
    }

    @Override
    public void onConnected( String IPAddress, String portNumber) {
        if (listener != null) {
            listener.onConnected( IPAddress, portNumber);
        }
    }

    @Override
    public void onDisconnected( String IPAddress, String portNumber) {
        if (listener != null) {
            listener.onDisconnected( IPAddress, portNumber);
        }
    }

    @Override
    public void onCommandResult( String command, String result, String responseCode, String responseBody) {
        if (listener != null) {
            listener.onCommandResult( command, result, responseCode, responseBody);
        }
    }

    @Override
    public void onLogMessage( String direction, String command, String logMessage, String verboseLevel, String connectionId, boolean abort) {
        if (listener != null) {
            listener.onLogMessage( direction, command, logMessage, verboseLevel, connectionId, abort);
        }
    }

    @Override
    public void onDataOut( String direction, String localHost, String localPort, byte[] b) {
        if (listener != null) {
            listener.onDataOut( direction, localHost, localPort, b);
        }
    }

    /**
     * The abort array is passed through unchanged, so any element the listener sets is visible to
     * the engine that raised the event.
     */
    @Override
    public void onDataIn( byte[] b, String remoteHost, String remotePort, String msgId, boolean[] abort) {
        if (listener != null) {
            listener.onDataIn( b, remoteHost, remotePort, msgId, abort);
        }
    }

    @Override
    public void onDirection( String direction) {
        if (listener != null) {
            listener.onDirection( direction);
        }
    }

    @Override
    public void onDirectionCode(int direction) {
        if (listener != null) {
            listener.onDirectionCode(direction);
        }
    }

    /**
     * As with onDataIn, the abort array reaches the listener as the same object, so its changes
     * are seen by the caller.
     */
    @Override
    public void onHeaders( String callID, String[] headers, String ipAddress, boolean[] abort) {
        if (listener != null) {
            listener.onHeaders( callID, headers, ipAddress, abort);
        }
    }

    @Override
    public void onTransfer(int partNum, long totalParts, int percent, byte[] b) {
        if (listener != null) {
            listener.onTransfer(partNum, totalParts, percent, b);
        }
    }


}
