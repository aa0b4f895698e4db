package CalreTro;

/**
 Wraps the message engine and forwards its events to an optional listener.
 */
public class MessageForwarder implements MessageCallback {
    private MessageEngine engine = null;
    private MessageListener listener = null;

    public MessageForwarder() {
        this(null);
    }

    public MessageForwarder(MessageListener listener) {
        this(listener, null);
    }

    public MessageForwarder(MessageListener listener, Object syncObject) {
        this.listener = listener;

        try {
            engine = new MessageEngine(this, syncObject == null ? this : syncObject);
            engine.initializing = true; // set while the defaults are applied
            engine.setSecure(false);
            engine.setHost("");
            engine.setPort(88);
            engine.setRealm("");
            engine.setUser("");
            engine.setPassword("");
            engine.setTimeout(60);
            engine.setTarget("");
            engine.setVerbose(false);

        } catch (ComponentException e) {
            /* failures while applying the defaults are ignored */
        }
        engine.initializing = false;
    }

    public String transform(String input) {
        try {
            return engine.config(input);
        } catch (ComponentException e) {
            throw new ComponentRuntimeException(e);
        }
    }

    // engine callbacks
    @Override
    public void onMessage(int messageCode, String messageText) {
        if (listener != null) {
            listener.onMessage(messageCode, messageText);
        }
    }

    @Override
    public void onDetail(int code, String message, String detail) {
        if (listener != null) {
            listener.onDetail(code, message, detail);
        }
    }

  @Override
  public void onWarning(int code, String warning) {
    if (listener != null) {
      listener.onWarning(code, warning);
    }
  }
}
