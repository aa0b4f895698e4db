/*
 * Creates a SessionClient with this adapter as its event target and relays each of the client's
 * five events to an optional ComponentListener. Construction sets every client property to an
 * empty or zero default while the client's initializing flag is raised. translate hands a string
 * to the client's config method.
 */
package CalreTro;

public class ConfiguredSessionAdapter implements ComponentEvents {

  private SessionClient client   = null;
  private ComponentListener listener = null;

  public ConfiguredSessionAdapter () {
    this (null);
  }

  public ConfiguredSessionAdapter (ComponentListener listener) {
    this (listener, null);
  }

  public ConfiguredSessionAdapter (ComponentListener listener, Object proxy) {
    this.listener  = listener;

    try {
      // With no proxy given, the adapter itself is passed as the proxy.
      this.client = new SessionClient (this, (proxy == null ? this : proxy));
      this.client.initializing   = true;
      this.client.setActive (false);
      this.client.setServer ("");
      this.client.setUser ("");
      this.client.setPassword ("");
      this.client.setDomain ("");
      this.client.setWorkstation ("");
      this.client.setLocalPath ("");
      this.client.setRemotePath ("");
      this.client.setPort (0);
      this.client.setProxyHost ("");
      this.client.setProxyPort (0);
      this.client.setCertificate (new byte[0]);
      this.client.setProxyUser ("");
      this.client.setProxyPassword ("");
      this.client.setTimeout (0);
    } catch (ComponentException ex) { }

    // A ComponentException from any setter is dropped and the later setters are skipped; the flag
    // is cleared here either way.
    this.client.initializing = false;
  }

  public String translate (String s) {
    try {
      return this.client.config (s);

    } catch (ComponentException ex) {
      // The checked ComponentException is rethrown unchecked, so translate needs no throws clause.
      throw new ComponentRuntimeException (ex);
    }
  }

  @Override
  public void onStarted (String errorCode, String type, int status) {
    // Every handler checks for a listener first; with none set, the event is ignored.
    if (this.listener != null)
      listener.onStarted (errorCode, type, status);
  }

  @Override
  public void onError (int dataID, String dataType) {
    if (this.listener != null)
      listener.onError (dataID, dataType);
  }

  @Override
  public void onFinished (String errorCode, String type, int status) {
    if (this.listener != null)
      listener.onFinished (errorCode, type, status);
  }

  @Override
  public void onLog (String type, String data) {
    if (this.listener != null)
      listener.onLog (type, data);
  }

  @Override
  public void onStatus (String type, String data) {
    if (this.listener != null)
      listener.onStatus (type, data);
  }
}
