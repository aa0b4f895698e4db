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

    static byte[] toBytes(String s) {
        return s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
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
}
