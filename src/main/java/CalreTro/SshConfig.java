/*
 * Creates an SshClient with this object as its event target and relays each client event to an
 * optional SshListener, dropping events when none is set. The constructor sets client properties
 * to defaults while the client's initializing flag is raised. translate hands a string to the
 * client's config method.
 */
package CalreTro;

public class SshConfig implements SshEvents {

  private SshClient client = null;
  private SshListener listener = null;

  public SshConfig () {
    this (null);
  }

  public SshConfig (SshListener listener) {
    this (listener, null);
  }

  public SshConfig (SshListener listener, Object proxy) {
    this.listener = listener;

    try {
      // Without a proxy, this object is passed in its place.
      this.client    = new SshClient (this, (proxy == null ? this : proxy));
      this.client.initializing = true;
      this.client.setActive (false);
      this.client.setRemotePath ("");
      this.client.setStartOffset (0);
      this.client.setOverwrite (false);
      this.client.setLocalFile ("");
      this.client.setAuthMode(2);
      // Compression and encryption settings are comma-separated algorithm lists. Encryption offers
      // AES in CTR and GCM modes, 3DES in CTR mode and ChaCha20-Poly1305.
      this.client.setCompressionAlgorithms("none,zlib");
      this.client.setEncryptionAlgorithms("aes256-ctr,aes192-ctr,aes128-ctr,3des-ctr,aes256-gcm@openssh.com,aes128-gcm@openssh.com,chacha20-poly1305@openssh.com");
      this.client.setMacAlgorithms("");
      this.client.setHost ("");
      // 22 is the standard SSH port.
      this.client.setPort (22);
      client.setUser("");
      this.client.setTransferOffset(0L);
      this.client.setTimeout(60);
    } catch(ComponentException ex) { }

    // A ComponentException from any setter is dropped and the later setters are skipped; the flag
    // is cleared here in either case.
    this.client.initializing = false;
  }

  public String translate (String s) {
    try {
      return this.client.config (s);

    } catch (ComponentException ex) {
      // Rethrown unchecked, so callers need not declare ComponentException.
      throw new ComponentRuntimeException (ex);
    }
  }

  @Override
  public void onConnected (int errorCode, String type) {
      // Each handler below forwards its arguments unchanged, and only when a listener is set.
      if (this.listener != null)
        listener.onConnected (errorCode, type);
  }

  @Override
  public void onStatusChange (String type, int errorCode, String message) {
    if (this.listener != null)
      listener.onStatusChange (type, errorCode, message);
  }

  @Override
  public void onDirEntry (String message, String s, boolean b1, long i1, String s1, boolean b2) {
    if (this.listener != null)
      listener.onDirEntry (message, s, b1, i1, s1, b2);
  }

  @Override
  public void onDisconnected (int errorCode, String type) {
    if (this.listener != null)
      listener.onDisconnected (errorCode, type);
  }

  @Override
  public void onTransferEnded (int dataID, String message, String type) {
    if (this.listener != null)
      listener.onTransferEnded (dataID, message, type);
  }

  @Override
  public void onCustomAuth (int dataID, String message, String type, String s) {
    if (this.listener != null)
      listener.onCustomAuth (dataID, message, type, s);
  }

  @Override
  public void onLog (int dataID, String type, String message) {
    if (this.listener != null)
      listener.onLog(dataID, type, message);
  }

  @Override
  public void onMessages (String[] type) {
    if (this.listener != null)
      listener.onMessages (type);
  }

  @Override
  public void onKeyboardInteractive (String s, String s1, String s2, String[] s3, boolean b) {
    if (this.listener != null)
      listener.onKeyboardInteractive (s, s1, s2, s3, b);
  }

  @Override
  public void onServerAuthentication (byte[] b1, String s, String s1, String s2, String s3, String s4, boolean[] b2) {
    // Arrays are passed as the same objects, so anything the listener writes into them is visible
    // to the caller of this handler.
    if (this.listener != null)
      listener.onServerAuthentication (b1, s, s1, s2, s3, s4, b2);
  }

  @Override
  public void onStatus (String message) {
    if (this.listener != null)
      listener.onStatus (message);
  }

  @Override
  public void onTransferStarted (int dataID, String message, String type) {
    if (this.listener != null)
      listener.onTransferStarted (dataID, message, type);
  }

  @Override
  public void onTransfer (int dataID, String message, String type, long i1, int i2, byte[] b1, boolean[] b2) {
    // The same holds for the byte and boolean arrays here.
    if (this.listener != null)
      listener.onTransfer (dataID, message, type, i1, i2, b1, b2);
  }
}
