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
    public void onData(byte[] element0, String element1, String element2, String element3, boolean[] element4) {
        if (listener != null) {
            listener.onData(element0, element1, element2, element3, element4);
        }
    }

    @Override
    public void onComment(String element0) {
        if (listener != null) {
            listener.onComment(element0);
        }
    }
}
