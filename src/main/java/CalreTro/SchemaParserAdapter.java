/*
 * Wraps a SchemaEventParser and registers itself as that parser's event handler. Data and comment
 * events are forwarded to an optional listener. unescape delegates to the parser and rethrows its
 * checked error as a ComponentRuntimeException.
 */
package CalreTro;

public class SchemaParserAdapter implements SchemaEventHandler {

    private SchemaEventParser parser = null;

    private SchemaEventListener listener = null;

    public SchemaParserAdapter() {
        this(null);
    }

    public SchemaParserAdapter(SchemaEventListener listener) {
        this(listener, null);
    }

    /**
     * The parser's owner is the given parent, or this adapter when none is given. The setters run
     * while initializing is true, and a ComponentException from them is swallowed.
     */
    public SchemaParserAdapter(SchemaEventListener listener, Object parent) {
        this.listener = listener;
        try {
            parser = new SchemaEventParser(this, (parent == null) ? this : parent);
            parser.initializing = true;
            parser.setActive(false);
            parser.setMode(0);
            parser.setPrefix("");
            parser.setNamespace("");
            parser.setLocalName("");
            parser.setValue("");
            parser.setText("");
        }
        catch (ComponentException e) {
        }
        parser.initializing = false;
    }

    public String unescape(String str) {
        try {
            return parser.unescape(str);
        }
        catch (ComponentException se) {
            throw new ComponentRuntimeException(se);
        }
    }

    @Override
    public void onData(byte[] data, String first, String second, String third, boolean[] flags) {
        // Events that arrive with no listener are dropped.
        if (listener != null) {
            listener.onData(data, first, second, third, flags);
        }
    }

    @Override
    public void onComment(String text) {
        if (listener != null) {
            listener.onComment(text);
        }
    }
}
