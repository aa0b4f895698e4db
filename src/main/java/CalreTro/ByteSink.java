package CalreTro;

import java.io.IOException;

abstract class ByteSink {

    boolean syncFlush;

    void setSyncFlush(boolean syncFlush) {
        this.syncFlush = syncFlush;
    }

    abstract void write(byte[] b, int off, int len) throws IOException;

    abstract void flush() throws IOException;

    abstract void close() throws IOException;
}
