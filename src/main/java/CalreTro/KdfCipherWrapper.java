package CalreTro;

/**
 Wraps the KDF engine and forwards its events to an optional listener.
 */
public class KdfCipherWrapper implements KdfCallback {
    private KdfEngine engine = null;
    private KdfListener listener = null;

    public KdfCipherWrapper() {
        this(null);
    }

    public KdfCipherWrapper(KdfListener listener) {
        this(listener, null);
    }

    public KdfCipherWrapper(KdfListener listener, Object syncObject) {
        this.listener = listener;

        try {
            engine = new KdfEngine(this, syncObject == null ? this : syncObject);
            // Initialize default state
            engine.initializing = true; // set while the defaults are applied
            engine.setEncoded(false);
            engine.setOutputFormat(1);
            engine.setIterations(0);
            engine.setMode(2);
            engine.setKeyEncoded(false);
            engine.setSalt(new byte[0]);
            engine.setSeed(new byte[0]);
            engine.setHashAlgorithm(2);
            engine.setLabel("");
            engine.setKey(new byte[0]);
            engine.setContext(new byte[0]);
            engine.setAlgorithm("KDF2");
            engine.setKeyLength(2);
            engine.setPassword("");
            engine.setAppendCounter(false);
            engine.setCounterFirst(false);

        } catch (ComponentException e) {
            /* failures while applying the defaults are ignored */
        }
        engine.initializing = false;
    }

    public void setMode(int mode) {
        try {
            engine.setMode(mode);
        } catch (ComponentException e) {
            throw new ComponentRuntimeException(e);
        }
    }

    public byte[] getOutput() {
        return engine.getOutput();
    }

    public void setKey(String keyIdentifier) {
        try {
            engine.setKey(Util.toBytes(keyIdentifier, engine.getEncoding()));
        } catch (ComponentException e) {
            throw new ComponentRuntimeException(e);
        }
    }

    public void addEntry(String sharedInfo) {
        try {
            engine.getEntries().add(sharedInfo);
        } catch (ComponentException e) {
            throw new ComponentRuntimeException(e);
        }
    }

    public String decrypt(String emsg) {
        try {
            return engine.config(emsg);
        } catch (ComponentException e) {
            throw new ComponentRuntimeException(e);
        }
    }

    public void flush() {
        try {
            engine.flush();
        } catch (ComponentException e) {
            throw new ComponentRuntimeException(e);
        }
    }

    // engine callbacks
    @Override
    public void onMessage(int messageCode, String message) {
        if (listener != null) {
            listener.onMessage(messageCode, message);
        }
    }

    @Override
    public void onProgress(long rowsDelivered, int totalRows) {
        if (listener != null) {
            listener.onProgress(rowsDelivered, totalRows);
        }
    }
}
