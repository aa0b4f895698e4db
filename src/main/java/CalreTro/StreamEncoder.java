package CalreTro;

import java.io.IOException;
import java.util.zip.Deflater;

// raw DEFLATE; a framing (zlib, gzip) belongs in BlockOutputStream's header and trailer hooks
class StreamEncoder {

    private final ByteSink sink;
    private final Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
    private final ByteArrayBuilder held = new ByteArrayBuilder();
    private final byte[] buf = new byte[8192];

    StreamEncoder(ByteSink sink) {
        this.sink = sink;
    }

    void encodeByte(int c) {
        held.append((byte) c);
    }

    void encode(byte[] b, int off, int len) throws IOException {
        feedHeld();
        deflater.setInput(b, off, len);
        drain(Deflater.NO_FLUSH);
    }

    void flush() throws IOException {
        feedHeld();
        drain(sink.syncFlush ? Deflater.SYNC_FLUSH : Deflater.NO_FLUSH);
    }

    void finish() throws IOException {
        feedHeld();
        deflater.finish();
        while (!deflater.finished()) {
            sink.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
    }

    void writeCode(int code) throws IOException {
        sink.write(new byte[] {(byte) code}, 0, 1);
    }

    private void feedHeld() throws IOException {
        if (held.size() > 0) {
            deflater.setInput(held.toByteArray());
            held.clear();
            drain(Deflater.NO_FLUSH);
        }
    }

    private void drain(int mode) throws IOException {
        int n;
        do {
            n = deflater.deflate(buf, 0, buf.length, mode);
            sink.write(buf, 0, n);
        } while (n == buf.length);
    }
}
