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

    static byte[] toBytes(String s, String enc) {
        return s.getBytes(java.nio.charset.Charset.forName(enc));
    }

    static String encodeBytes(byte[] b) {
        return java.util.Base64.getEncoder().encodeToString(b);
    }

    static byte[] decodeBytes(String s) {
        return java.util.Base64.getDecoder().decode(s);
    }

    static byte[] digest(String alg, byte[] b) throws java.security.NoSuchAlgorithmException {
        return java.security.MessageDigest.getInstance(alg).digest(b);
    }

    static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    static String[] split(String s, boolean removeEmpty, char separator) {
        java.util.List<String> parts = new java.util.ArrayList<>();
        int start = 0;
        for (int i = 0; i <= s.length(); i++) {
            if (i == s.length() || s.charAt(i) == separator) {
                if (!removeEmpty || i > start) parts.add(s.substring(start, i));
                start = i + 1;
            }
        }
        return parts.toArray(new String[0]);
    }

    static int parseInt(String s) {
        return Integer.parseInt(s.trim());
    }

    static String replace(String s, String find, String with) {
        return s.replace(find, with);
    }

    static String[] split(String s, char separator) {
        return split(s, false, separator);
    }

    static String rtrim(String s) {
        if (s == null) return null;
        int end = s.length();
        while (end > 0 && Character.isWhitespace(s.charAt(end - 1))) end--;
        return s.substring(0, end);
    }

    static int compare(String a, String b, boolean ignoreCase) {
        return ignoreCase ? a.compareToIgnoreCase(b) : a.compareTo(b);
    }

    static boolean toBoolean(String s, boolean defaultValue) {
        if (s == null) return defaultValue;
        s = s.trim();
        if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("yes") || s.equals("1")) return true;
        if (s.equalsIgnoreCase("false") || s.equalsIgnoreCase("no") || s.equals("0")) return false;
        return defaultValue;
    }

    static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    static String ifEmpty(String s, String def) {
        return isEmpty(s) ? def : s;
    }

    static String toText(boolean b) {
        return b ? "true" : "false";
    }

    static String valueOf(long v) {
        return String.valueOf(v);
    }

    static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return s != null && s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    static boolean endsWith(String s, String suffix, boolean ignoreCase) {
        return s != null && s.regionMatches(ignoreCase, s.length() - suffix.length(), suffix, 0, suffix.length());
    }

    static int indexOf(String[] values, String s) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equalsIgnoreCase(s)) return i;
        }
        return -1;
    }

    static boolean contains(String[] values, String s, boolean ignoreCase) {
        for (String v : values) {
            if (ignoreCase ? v.equalsIgnoreCase(s) : v.equals(s)) return true;
        }
        return false;
    }

    static String lastSegment(String name) {
        return name.substring(name.lastIndexOf('.') + 1);
    }

    static String normalizeKey(String key) {
        return key.toLowerCase(java.util.Locale.ROOT);
    }

    static void checkUrl(String url) throws DriverException {
        try {
            String scheme = new java.net.URI(url).toURL().getProtocol();
            if (scheme.equals("http") || scheme.equals("https")) return;
        } catch (Exception e) {
            // reported below
        }
        throw Errors.create(0, "The URL '{0}' is not a valid HTTP or HTTPS URL.", url);
    }

    static void parseProperties(String text, PropertyMap target, boolean overwrite) {
        if (isEmpty(text)) return;
        for (String part : text.split(";")) {
            int eq = part.indexOf('=');
            if (eq <= 0) continue;
            String name = part.substring(0, eq).trim();
            if (overwrite || !target.containsKey(name)) target.put(name, part.substring(eq + 1).trim());
        }
    }

    static String toCamelCase(String name) {
        String pascal = toPascalCase(name);
        return pascal.isEmpty() ? pascal : Character.toLowerCase(pascal.charAt(0)) + pascal.substring(1);
    }

    static String toPascalCase(String name) {
        StringBuilder out = new StringBuilder();
        for (String word : name.split("[^A-Za-z0-9]+")) {
            if (!word.isEmpty()) out.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return out.toString();
    }

    static String uniqueName(java.util.Set<String> used, String name, boolean add, String separator) {
        String result = name;
        for (int i = 1; used.contains(result); i++) {
            result = name + separator + i;
        }
        if (add) used.add(result);
        return result;
    }

    static boolean contains(String s, String find, boolean ignoreCase) {
        if (s == null) return false;
        return ignoreCase ? s.toLowerCase(java.util.Locale.ROOT).contains(find.toLowerCase(java.util.Locale.ROOT)) : s.contains(find);
    }

    static String[] split(String s, boolean trim, String separator, boolean removeEmpty) {
        if (s == null) return new String[0];
        java.util.List<String> parts = new java.util.ArrayList<>();
        for (String part : s.split(java.util.regex.Pattern.quote(separator), -1)) {
            if (trim) part = part.trim();
            if (!removeEmpty || !part.isEmpty()) parts.add(part);
        }
        return parts.toArray(new String[0]);
    }

    static java.util.List<String> toList(String[] values) {
        return new java.util.ArrayList<>(java.util.Arrays.asList(values));
    }

    static String normalize(String s) {
        return s == null ? null : s.trim().toUpperCase(java.util.Locale.ROOT);
    }
}
