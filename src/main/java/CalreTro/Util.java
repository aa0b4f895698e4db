package CalreTro;

final class Util {

    private Util() {}

    static String format(String pattern, Object... args) {
        if (pattern == null || args == null) return pattern;
        String result = pattern;
        for (int i = 0; i < args.length; i++) {
            result = result.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return result;
    }

    static boolean isEmpty(String s) {
        return org.apache.commons.lang3.StringUtils.isEmpty(s);
    }

    static boolean isNullOrEmpty(String s) {
        return org.apache.commons.lang3.StringUtils.isEmpty(s);
    }

    static String replace(String s, String find, String with) {
        return org.apache.commons.lang3.StringUtils.replace(s, find, with);
    }

    static String[] split(String s, char separator) {
        return org.apache.commons.lang3.StringUtils.splitPreserveAllTokens(s, separator);
    }

    static String rtrim(String s) {
        return org.apache.commons.lang3.StringUtils.stripEnd(s, null);
    }

    static int compare(String a, String b, boolean ignoreCase) {
        return ignoreCase ? org.apache.commons.lang3.StringUtils.compareIgnoreCase(a, b) : org.apache.commons.lang3.StringUtils.compare(a, b);
    }

    static boolean toBoolean(String s, boolean defaultValue) {
        return org.apache.commons.lang3.BooleanUtils.toBooleanDefaultIfNull(org.apache.commons.lang3.BooleanUtils.toBooleanObject(s), defaultValue);
    }

    static boolean equalsIgnoreCase(String a, String b) {
        return org.apache.commons.lang3.StringUtils.equalsIgnoreCase(a, b);
    }
}
