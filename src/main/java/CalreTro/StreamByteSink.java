package CalreTro;

import java.io.IOException;
import java.io.OutputStream;

class StreamByteSink extends ByteSink {

    private final OutputStream out;

    StreamByteSink(OutputStream out, Object owner) {
        this.out = out;
    }

    @Override
    void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
    }

    @Override
    void flush() throws IOException {
        out.flush();
    }

    @Override
    void close() throws IOException {
        out.close();
    }
}
