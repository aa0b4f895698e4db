package CalreTro;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

final class ReaderFactory {

    private ReaderFactory() {}

    static BufferedReader createReader(InputStream in, String encoding) throws IOException {
        return new BufferedReader(new InputStreamReader(in, encoding));
    }
}
