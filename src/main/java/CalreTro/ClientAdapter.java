/*
 * Wraps a TerminalClient and relays its callbacks to an optional TerminalListener. The constructor
 * creates the client with this adapter as its event receiver, then sets default connection
 * settings while the client's initializing flag is on. Command methods pass through to the client
 * and turn its checked ComponentException into the unchecked ComponentRuntimeException. Each
 * callback checks for a listener and forwards its arguments unchanged; with no listener set, every
 * event is dropped.
 */
package CalreTro;

public class ClientAdapter implements TerminalEvents {

    /**
     * Set once in the constructor; the command methods assume it is non-null.
     */
    private TerminalClient client = null;
    /**
     * May stay null; every callback checks it before forwarding.
     */
    private TerminalListener listener = null;

    public ClientAdapter()
    {
        this(null);
    }

    public ClientAdapter(TerminalListener _listener)
    {
    	this(_listener, null);
    }
    
    /**
     * When _accessInfo is null the adapter passes itself as the second client argument as well as
     * the event receiver.
     */
    public ClientAdapter(TerminalListener _listener, Object _accessInfo)
    {
        listener = _listener;
        try {
            client = new TerminalClient(this, _accessInfo == null ? this : _accessInfo);
            // The defaults are applied with initializing raised, and it is lowered again at the
            // end of the constructor whether or not a setter threw.
            this.client.initializing = true;
            this.client.setActive(false);
            this.client.setMode(0);
            this.client.setHost("");
            this.client.setPort(0);
            this.client.setTimeout(60);
        } catch (ComponentException _ex) {
            // A failure while building the client is rethrown unchecked; a failure in a later
            // setter is caught here and the client is kept with whatever defaults were already
            // applied.
            if (client == null) {
                throw new ComponentRuntimeException(_ex);
            }
        }
        this.client.initializing = false;
    }

    /**
     * Wraps the text in an EngineRequest and sends it through the client; a ComponentException
     * comes back as ComponentRuntimeException.
     */
    public void sendCommand(String command)
    {
        try
        {
        	client.send(new EngineRequest(command));
        }
        catch (ComponentException _ex)
        {
            throw new ComponentRuntimeException(_ex);
        }
    }

    /**
     * Same as the one-argument form, but the request carries a command code, a virtual server and
     * a connection id as well as the text.
     */
    public void sendCommand(int commandCode, String commandText, String virtualServer, String connectionId)
    {
        try
        {
        	client.send(new EngineRequest(commandCode, commandText, virtualServer, connectionId));
        }
        catch (ComponentException _ex)
        {
            throw new ComponentRuntimeException(_ex);
        }
    }

    /**
     * Returns the client's reply from config for the given text, with failures rethrown unchecked.
     */
    public String execute(String command)
    {
        try
        {
            return client.config(command);
        }
        catch (ComponentException _ex)
        {
            throw new ComponentRuntimeException(_ex);
        }
    }


    /**
     * Every callback below follows this shape: a null listener means the event is ignored,
     * otherwise the arguments go to the listener method of the same name.
     */
    public void a(int _commandCode, String _status)
    {
        if (listener != null)
        {
            listener.a(_commandCode, _status);
        }
    }

    public void a(String _filename, int _voff, String _text)
    {
        if (listener != null)
        {
            listener.a(_filename, _voff, _text);
        }
    }

    public void b(int _commandCode, String _filePerms)
    {
        if (listener != null)
        {
            listener.b(_commandCode, _filePerms);
        }
    }

    public void c(int _commandCode, String _line)
    {
        if (listener != null)
        {
            listener.c(_commandCode, _line);
        }
    }

    public void a(int _commandCode, String _fingerprint, String _err)
    {
        if (listener != null)
        {
            listener.a(_commandCode, _fingerprint, _err);
        }
    }

    public void a(int _dispEmulRes, int _dispSvRes, int _dispVsRes, int _securLevel)
    {
        if (listener != null)
        {
            listener.a(_dispEmulRes, _dispSvRes, _dispVsRes, _securLevel);
        }
    }

    public void a(int _btnCode, String _label, int _radGroup, byte[] _bmpData, boolean _italic, boolean _altPos)
    {
        if (listener != null)
        {
            listener.a(_btnCode, _label, _radGroup, _bmpData, _italic, _altPos);
        }
    }

    public void b(int _btnCode, String _label, int _radGroup, byte[] _bmpData, boolean _italic, boolean _altPos)
    {
        if (listener != null)
        {
            listener.b(_btnCode, _label, _radGroup, _bmpData, _italic, _altPos);
        }
    }

    public void a()
    {
        if (listener != null)
        {
            listener.a();
        }
    }

    public void a(byte[] _comparedKey, String _dlgName, String _userText, String _errorText, boolean _disableOpts[])
    {
        if (listener != null)
        {
            listener.a(_comparedKey, _dlgName, _userText, _errorText, _disableOpts);
        }
    }

    public void b_(String _tFontName)
    {
        if (listener != null)
        {
            listener.a(_tFontName);
        }
    }

    public void a(String _wndLbl, int _jobId, int _jobStatus)
    {
        if (listener != null)
        {
            listener.a(_wndLbl, _jobId, _jobStatus);
        }
    }

    public void a(String _wndLabel, int _jobHandle)
    {
        if (listener != null)
        {
            listener.a(_wndLabel, _jobHandle);
        }
    }

}
