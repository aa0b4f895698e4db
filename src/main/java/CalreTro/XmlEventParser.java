package CalreTro;

import java.util.function.UnaryOperator;

class XmlEventParser extends ComponentEngine {

    XmlEventParser(XmlEventHandler events, Object sync) {
    }

    void setInput(String v) { set("Input", v); }

    String unescape(String text) {
        return decodeEntities(text, name -> null);
    }

    static String decodeEntities(String text, UnaryOperator<String> unknown) {
        StringBuilder sb = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            int amp = text.indexOf('&', i);
            int semi = amp < 0 ? -1 : text.indexOf(';', amp);
            if (semi < 0) {
                sb.append(text, i, text.length());
                break;
            }
            sb.append(text, i, amp);
            String name = text.substring(amp + 1, semi);
            String decoded = decodeEntity(name);
            if (decoded == null) decoded = unknown.apply(name);
            if (decoded == null) {
                sb.append('&');
                i = amp + 1;
            } else {
                sb.append(decoded);
                i = semi + 1;
            }
        }
        return sb.toString();
    }

    static String decodeEntity(String name) {
        switch (name) {
            case "lt": return "<";
            case "gt": return ">";
            case "amp": return "&";
            case "quot": return "\"";
            case "apos": return "'";
        }
        try {
            if (name.startsWith("#x") || name.startsWith("#X")) return Character.toString(Integer.parseInt(name.substring(2), 16));
            if (name.startsWith("#")) return Character.toString(Integer.parseInt(name.substring(1)));
        } catch (IllegalArgumentException e) {
            return null;
        }
        return null;
    }
}
