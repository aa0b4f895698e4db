package CalreTro;

import java.nio.charset.Charset;

class TextEncoding {

    private final Charset charset;

    TextEncoding(String name) {
        this.charset = Charset.forName(name);
    }

    String decode(byte[] data) {
        return new String(data, charset);
    }
}
