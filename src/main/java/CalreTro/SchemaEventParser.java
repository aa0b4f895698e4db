package CalreTro;

class SchemaEventParser extends ComponentEngine {

    SchemaEventParser(SchemaEventHandler events, Object sync) {
    }

    void setPrefix(String v) { set("Prefix", v); }
    void setNamespace(String v) { set("Namespace", v); }
    void setLocalName(String v) { set("LocalName", v); }
    void setValue(String v) { set("Value", v); }
    void setText(String v) { set("Text", v); }

    String unescape(String text) {
        return XmlEventParser.decodeEntities(text, name -> null);
    }
}
