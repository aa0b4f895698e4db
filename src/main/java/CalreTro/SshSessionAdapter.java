/*
 * Wraps an SshTerminalClient and relays its callbacks to an optional SshTerminalListener. The
 * constructor creates the session with this adapter as its event receiver and applies default SSH
 * settings while the initializing flag is on, then lowers it. translate passes text to the
 * session's config and rethrows failures unchecked. Each callback checks for a listener and
 * forwards its arguments unchanged; with no listener, every event is dropped.
 */
package CalreTro;

public class SshSessionAdapter implements SshTerminalEvents {

    /**
     * Set once in the constructor; translate calls it without a null check.
     */
    private SshTerminalClient session = null;
    /**
     * May be null; each callback tests it before forwarding.
     */
    private SshTerminalListener listener = null;
    
    public SshSessionAdapter()
    {
        this(null);
    }

    public SshSessionAdapter(SshTerminalListener _listener)
    {
        this(_listener, null);
    }
    
    /**
     * When _accessInfo is null the adapter passes itself both as event receiver and as the second
     * session argument.
     */
    public SshSessionAdapter(SshTerminalListener _listener, Object _accessInfo)
    {
    	listener = _listener;
        try {
            session = new SshTerminalClient(this, _accessInfo == null ? this : _accessInfo);
            // The defaults below are set with initializing raised and lowered again after the try
            // block.
            session.initializing = true;
            session.setActive(false);
            session.setMode(0);
            session.setAuthMode(2);
            // Both algorithm settings take comma-separated lists of names; the MAC list is set to
            // an empty string.
            session.setCompressionAlgorithms("none,zlib");
            session.setEncryptionAlgorithms("aes256-ctr,aes192-ctr,aes128-ctr,3des-ctr,aes256-gcm@openssh.com,aes128-gcm@openssh.com,chacha20-poly1305@openssh.com");
            session.setMacAlgorithms("");
            session.setHost("");
            // Default SSH port 22 with an empty host and user, so host and user must be set before
            // connecting.
            session.setPort(22);
            session.setUser("");
            session.setTimeout(60);
        } catch (ComponentException _ex) {
        }
        this.session.initializing = false;
    }

    /**
     * Returns the session's config reply for the given text; a ComponentException comes back as
     * ComponentRuntimeException.
     */
    public String translate(String command)
    {
        try {
        	return session.config(command);
        } catch (ComponentException _ex) {
            throw new ComponentRuntimeException(_ex);
        }
    }


    /**
     * Every callback below returns at once when no listener is set; otherwise it passes all its
     * arguments to one listener method.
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

    /**
     * Array parameters are passed through as the same array object, so a listener can write
     * results into them.
     */
    public void a(String _title, int _dispEmulRes, int _dispSvRes, int _dispVsRes, int _secLevel, int availSteps, int remoteDispEmulRes, int remoteDispSvRes, boolean allow256Colors[])
    {
        if (listener != null)
        {
            listener.a(_title, _dispEmulRes, _dispSvRes, _dispVsRes, _secLevel, availSteps, remoteDispEmulRes, remoteDispSvRes, allow256Colors);
        }
    }

    public void a(String _text)
    {
        if (listener != null)
        {
            listener.a(_text);
        }
    }

    public void a(String _tFontName, byte[] _tFontData, boolean _resizable)
    {
        if (listener != null)
        {
            listener.a(_tFontName, _tFontData, _resizable);
        }
    }

    public void c(String _keyType)
    {
        if (listener != null)
        {
            listener.b(_keyType);
        }
    }

    public void b(String _keyType)
    {
        if (listener != null)
        {
            listener.c(_keyType);
        }
    }

    public void a(String _dlgLabel, String _url, String _title, int _width, String _body, int _fileSize, boolean showTooltips[])
    {
        if (listener != null)
        {
            listener.a(_dlgLabel, _url, _title, _width, _body, _fileSize, showTooltips);
        }
    }

    public void d(String command)
    {
        if (listener != null)
        {
            listener.d(command);
        }
    }

    public void a(String _wndLabel, String _path, byte[] _data, boolean promptFileSave[])
    {
        if (listener != null)
        {
            listener.a(_wndLabel, _path, _data, promptFileSave);
        }
    }

    public void a(String _filterPrefix, String _globalFilterSuffix, byte[] _filterData)
    {
        if (listener != null)
        {
            listener.a(_filterPrefix, _globalFilterSuffix, _filterData);
        }
    }

    public void a(String channelsInfo[])
    {
        if (listener != null)
        {
            listener.a(channelsInfo);
        }
    }

    public void a(String _filename, String _message, String _fingerprint, String[] _keyLen, boolean exportFileOverwrite)
    {
        if (listener != null)
        {
            listener.a(_filename, _message, _fingerprint, _keyLen, exportFileOverwrite);
        }
    }

    public void a(byte[] _comparedKey, String _dlgName, String _userText, String _errorText, String _helpLink, String _helpTopic, boolean _disableOpts[])
    {
        if (listener != null)
        {
            listener.a(_comparedKey, _dlgName, _userText, _errorText, _helpLink, _helpTopic, _disableOpts);
        }
    }

    public void e(String _wndLabel)
    {
        if (listener != null)
        {
            listener.e(_wndLabel);
        }
    }


}
