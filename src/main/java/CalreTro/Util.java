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
}
