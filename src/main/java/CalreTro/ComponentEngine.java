package CalreTro;

import java.util.HexFormat;
import java.util.Map;
import java.util.TreeMap;

abstract class ComponentEngine {

    public boolean initializing;
    private final Map<String, Object> settings = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    protected void set(String name, Object value) {
        settings.put(name, value);
    }

    protected Object get(String name) {
        return settings.get(name);
    }

    public String config(String setting) {
        int eq = setting.indexOf('=');
        if (eq >= 0) {
            set(setting.substring(0, eq).trim(), setting.substring(eq + 1));
            return "";
        }
        Object value = get(setting.trim());
        if (value == null) return "";
        return value instanceof byte[] ? HexFormat.of().formatHex((byte[]) value) : String.valueOf(value);
    }

    public void setActive(boolean active) {
        set("Active", active);
    }

    public void setMode(int mode) {
        set("Mode", mode);
    }

    public void setTimeout(int timeout) {
        set("Timeout", timeout);
    }
}
