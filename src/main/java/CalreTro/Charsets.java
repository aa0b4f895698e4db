package CalreTro;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

final class Charsets {

    static final Charset defaultCharset = StandardCharsets.UTF_8;

    private Charsets() {}

    static Charset forCollation(int collation) {
        return collation == 8 || collation == 47 || collation == 63 ? StandardCharsets.ISO_8859_1 : defaultCharset;
    }
}
