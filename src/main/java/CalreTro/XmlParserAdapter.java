/*
 * Wraps an XmlEventParser and registers itself as that parser's handler. Event, byte and element
 * callbacks are forwarded to an optional listener. unescape delegates to the parser and rethrows
 * its checked error as a ComponentRuntimeException.
 */
package CalreTro;

public class XmlParserAdapter implements XmlEventHandler {

    private XmlEventParser parser = null;

    private XmlEventListener handler = null;

    public XmlParserAdapter() {
        this(null);
    }

    public XmlParserAdapter(XmlEventListener handler) {
        this(handler, null);
    }

    /**
     * The parser's owner is the given parent, or this adapter when none is given. The setters run
     * while initializing is true, and a ComponentException from them is ignored.
     */
    public XmlParserAdapter(XmlEventListener handler, Object parent) {
        this.handler = handler;
        try {
            parser = new XmlEventParser(this, (parent == null) ? this : parent);
            parser.initializing = true;
            parser.setActive(false);
            parser.setMode(0);
            parser.setInput("");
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
    public void onEvent(int eventType, String data) {
        // Every callback is dropped when no handler was supplied.
        if (handler != null) {
            handler.onEvent(eventType, data);
        }
    }

    @Override
    public void onBytes(byte[] bytes) {
        if (handler != null) {
            handler.onBytes(bytes);
        }
    }

    @Override
    public void onElement(int type, String name, int index, String prefix, String namespace, String qualifiedName, int nsIndex) {
        if (handler != null) {
            handler.onElement(type, name, index, prefix, namespace, qualifiedName, nsIndex);
        }
    }
}
