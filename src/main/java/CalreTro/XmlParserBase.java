package CalreTro;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

abstract class XmlParserBase {

    private static final Pattern ATTRIBUTE = Pattern.compile("([^\\s=/]+)\\s*=\\s*(\"[^\"]*\"|'[^']*')");

    protected Object currentContext;

    private final DataTransfer transfer;

    private boolean validate;

    private boolean buildDom;

    private boolean preserveWhitespace;

    private boolean sendEvents = true;

    private final StringBuilder pending = new StringBuilder();

    private String rawText = "";

    private final List<String> openElements = new ArrayList<>();

    private final List<Map<String, String>> scopes = new ArrayList<>();

    protected XmlParserBase(Object owner, Object parent) {
        transfer = owner instanceof DataTransfer ? (DataTransfer) owner : null;
    }

    public void reset() {
        clearState();
        validate = false;
        buildDom = false;
        preserveWhitespace = false;
        sendEvents = true;
    }

    public void setValidate(boolean validate) {
        this.validate = validate;
    }

    public void setBuildDom(boolean buildDom) {
        this.buildDom = buildDom;
    }

    public void setPreserveWhitespace(boolean preserveWhitespace) {
        this.preserveWhitespace = preserveWhitespace;
    }

    public void setSendEvents(boolean sendEvents) {
        this.sendEvents = sendEvents;
    }

    public String getEncoding() {
        return "UTF-8";
    }

    public DataTransfer getTransfer() {
        return transfer;
    }

    public void doEvents() {
        Thread.yield();
    }

    public int lengthOf(String s) {
        return s == null ? 0 : s.length();
    }

    public String formatMessage(String format, String... args) {
        return Util.format(format, (Object[]) args);
    }

    public String formatSimple(String format, String arg) {
        return Util.format(format, arg);
    }

    public String getRawText() {
        return rawText;
    }

    public void parseChars(char[] chars, int offset, int length) {
        pending.append(chars, offset, length);
        int pos = 0;
        for (int end; pos < pending.length() && (end = tokenEnd(pos)) > 0; pos = end) {
            handleToken(pending.substring(pos, end));
        }
        pending.delete(0, pos);
    }

    public void endParsing() {
        if (pending.length() > 0) {
            String tail = pending.toString();
            pending.setLength(0);
            if (tail.charAt(0) == '<') {
                error("Unexpected end of XML in \"" + tail + "\".");
            }
            rawText = tail;
            if (sendEvents) {
                onCharacters(decode(tail));
            }
        }
        if (!openElements.isEmpty()) {
            error("Unclosed element \"" + openElements.get(openElements.size() - 1) + "\".");
        }
        clearState();
    }

    private void clearState() {
        pending.setLength(0);
        openElements.clear();
        scopes.clear();
        rawText = "";
    }

    private void error(String message) {
        if (validate) {
            onError(301, message);
        }
    }

    private int tokenEnd(int pos) {
        if (pending.charAt(pos) != '<') {
            return pending.indexOf("<", pos);
        }
        String close = pending.indexOf("<!--", pos) == pos ? "-->"
                : pending.indexOf("<![CDATA[", pos) == pos ? "]]>"
                : pending.indexOf("<?", pos) == pos ? "?>" : null;
        if (close != null) {
            int end = pending.indexOf(close, pos + 2);
            return end < 0 ? -1 : end + close.length();
        }
        char quote = 0;
        int depth = 0;
        for (int i = pos + 1; i < pending.length(); i++) {
            char c = pending.charAt(i);
            if (quote != 0) {
                quote = c == quote ? 0 : quote;
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c == '[') {
                depth++;
            } else if (c == ']') {
                depth--;
            } else if (c == '>' && depth <= 0) {
                return i + 1;
            }
        }
        return -1;
    }

    private void handleToken(String raw) {
        rawText = raw;
        if (!sendEvents) {
            return;
        }
        if (raw.charAt(0) != '<') {
            if (!preserveWhitespace && raw.trim().isEmpty()) {
                onIgnorableWhitespace(raw);
            } else {
                onCharacters(decode(raw));
            }
        } else if (raw.startsWith("<!--")) {
            onComment(raw.substring(4, raw.length() - 3));
        } else if (raw.startsWith("<![CDATA[")) {
            onSpecialSection(raw);
        } else if (raw.startsWith("<?")) {
            String body = raw.substring(2, raw.length() - 2).trim();
            int space = body.indexOf(' ');
            onProcessingInstruction(space < 0 ? body : body.substring(0, space), space < 0 ? "" : body.substring(space + 1).trim());
        } else if (raw.startsWith("<!")) {
            onMeta(raw);
        } else if (raw.startsWith("</")) {
            endElement(raw.substring(2, raw.length() - 1).trim(), false);
        } else {
            startElement(raw);
        }
    }

    private void startElement(String raw) {
        boolean empty = raw.endsWith("/>");
        String body = raw.substring(1, raw.length() - (empty ? 2 : 1)).trim();
        int nameEnd = 0;
        while (nameEnd < body.length() && !Character.isWhitespace(body.charAt(nameEnd))) {
            nameEnd++;
        }
        String qName = body.substring(0, nameEnd);
        Map<String, String> scope = new LinkedHashMap<>();
        Matcher m = ATTRIBUTE.matcher(body.substring(nameEnd));
        while (m.find()) {
            String name = m.group(1);
            if (name.equals("xmlns") || name.startsWith("xmlns:")) {
                String value = decode(m.group(2).substring(1, m.group(2).length() - 1));
                scope.put(name.length() > 5 ? name.substring(6) : "", value);
                onStartPrefixMapping(name.length() > 5 ? name.substring(6) : "", value);
            }
        }
        openElements.add(qName);
        scopes.add(scope);
        onStartElement(namespaceOf(qName), localName(qName), qName, empty);
        if (empty) {
            rawText = "";
            endElement(qName, true);
        }
    }

    private void endElement(String qName, boolean empty) {
        int last = openElements.size() - 1;
        if (last < 0 || !openElements.get(last).equals(qName)) {
            error("Unexpected end tag \"" + qName + "\".");
        }
        String namespace = namespaceOf(qName);
        Map<String, String> scope = null;
        if (last >= 0 && openElements.get(last).equals(qName)) {
            openElements.remove(last);
            scope = scopes.remove(last);
        }
        onEndElement(namespace, localName(qName), qName, empty);
        if (scope != null) {
            for (String prefix : scope.keySet()) {
                onEndPrefixMapping(prefix);
            }
        }
    }

    private String namespaceOf(String qName) {
        int colon = qName.indexOf(':');
        String prefix = colon < 0 ? "" : qName.substring(0, colon);
        for (int i = scopes.size() - 1; i >= 0; i--) {
            if (scopes.get(i).containsKey(prefix)) {
                return scopes.get(i).get(prefix);
            }
        }
        return "";
    }

    private static String localName(String qName) {
        return qName.substring(qName.indexOf(':') + 1);
    }

    private String decode(String text) {
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        for (int amp; (amp = text.indexOf('&', pos)) >= 0; ) {
            int semi = text.indexOf(';', amp);
            if (semi < 0) {
                break;
            }
            sb.append(text, pos, amp);
            String name = text.substring(amp + 1, semi);
            String value = XmlEventParser.decodeEntity(name);
            if (value == null) {
                StringBuffer replacement = new StringBuffer();
                onEvalEntity(name, replacement);
                value = replacement.length() > 0 ? replacement.toString() : text.substring(amp, semi + 1);
            }
            sb.append(value);
            pos = semi + 1;
        }
        return sb.append(text.substring(pos)).toString();
    }

    protected abstract void onCharacters(String text);

    protected abstract void onStartPrefixMapping(String prefix, String namespace);

    protected abstract void onEndPrefixMapping(String prefix);

    protected abstract void onIgnorableWhitespace(String text);

    protected abstract void onEvalEntity(String entity, StringBuffer value);

    protected abstract void onStartElement(String namespace, String localName, String qName, boolean empty);

    protected abstract void onEndElement(String namespace, String localName, String qName, boolean empty);

    protected abstract void onSpecialSection(String section);

    protected abstract void onComment(String text);

    protected abstract void onProcessingInstruction(String target, String data);

    protected abstract void onMeta(String text);

    protected abstract void onError(int code, String message);
}
