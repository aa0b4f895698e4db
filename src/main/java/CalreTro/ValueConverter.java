package CalreTro;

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
        if (value == null) return defaultValue;
        try {
            return Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
