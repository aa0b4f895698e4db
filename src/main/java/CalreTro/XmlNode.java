package CalreTro;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class XmlNode {

    private final String name;
    private String value;
    private boolean indent = true;
    private final List<XmlNode> children = new ArrayList<>();
    private final Map<String, String> attributes = new LinkedHashMap<>();

    XmlNode(String name, String value) {
        this.name = name;
        this.value = value;
    }

    XmlNode(String name, String value, String attrName, Object unused, boolean indent) {
        this(name, Util.isEmpty(attrName) ? value : "");
        setAttribute(attrName, value);
        this.indent = indent;
    }

    List<XmlNode> getChildren() {
        return children;
    }

    XmlNode getChild(int i) {
        return children.get(i);
    }

    String getName() {
        return name;
    }

    String getValue() {
        return value;
    }

    void setValue(String value) {
        this.value = value;
    }

    void setIndent(boolean indent) {
        this.indent = indent;
    }

    void addChild(XmlNode child) {
        children.add(child);
    }

    void setAttribute(String name, String value) {
        if (!Util.isEmpty(name)) {
            attributes.put(name, value);
        }
    }

    void dispose() {
        for (XmlNode child : children) {
            child.dispose();
        }
        children.clear();
        attributes.clear();
    }

    void write(String ind, StringBuilder sb, boolean pretty) {
        String newLine = pretty && indent ? "\n" + ind : "";
        sb.append(newLine).append('<').append(name);
        for (Map.Entry<String, String> a : attributes.entrySet()) {
            sb.append(' ').append(a.getKey()).append("=\"").append(escape(a.getValue())).append('"');
        }
        if (children.isEmpty()) {
            if (Util.isEmpty(value)) {
                sb.append("/>");
            } else {
                sb.append('>').append(escape(value)).append("</").append(name).append('>');
            }
            return;
        }
        sb.append('>');
        for (XmlNode child : children) {
            child.write(ind + "  ", sb, pretty);
        }
        sb.append(newLine).append("</").append(name).append('>');
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
