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

    static byte[] encode(String text, String encoding) {
        return text.getBytes(java.nio.charset.Charset.forName(encoding));
    }
}
