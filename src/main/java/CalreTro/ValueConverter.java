package CalreTro;

import org.apache.commons.lang3.math.NumberUtils;

final class ValueConverter {

    private ValueConverter() {}

    static String asString(Object value, String defaultValue) {
        return value == null ? defaultValue : value.toString();
    }

    static int asInt(Object value, int defaultValue) {
        if (value instanceof Number) return ((Number) value).intValue();
        return (int) toDouble(value, defaultValue);
    }

    static double toDouble(Object value, double defaultValue) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        return value == null ? defaultValue : NumberUtils.toDouble(value.toString().trim(), defaultValue);
    }
}
