/*
 * Output stream that gathers written bytes in memory and hands them to a ChunkSink once 131072
 * bytes (128 KiB) have built up, or on flush. close sends any remaining bytes and then an empty
 * chunk to the sink.
 */
package CalreTro;

import java.io.IOException;
import java.io.OutputStream;

class BufferingOutputStream extends OutputStream {

  private ByteArrayBuilder  buffer = new ByteArrayBuilder();

  /**
   * Receives the live buffer object, which is cleared and reused as soon as writeChunk returns, so
   * the sink must take what it needs during the call.
   */
  private ChunkSink sink;

  BufferingOutputStream(ChunkSink sink) {
    this.sink = sink;
  }

  @Override public void write(int b) throws IOException {
    buffer.append((byte)b);

    // The size check runs after the append, so a chunk can exceed the threshold: one 200000-byte
    // write reaches the sink as a single 200000-byte chunk.
    if( buffer.size() >= 131072 ) {
    	flush();
    }
  }

  @Override public void write(byte[] value, int offset, int count) throws IOException {
    buffer.append(Bytes.slice(value, offset, count), count);

    if( buffer.size() >= 131072 ) {
    	flush();
    }
  }

  @Override public void flush() throws IOException {
    // An empty buffer is never sent from here, so the only empty chunk the sink sees is the one
    // close sends.
    if (buffer.size() > 0) {
      sink.writeChunk(buffer);
      buffer.clear();
    }
  }

  @Override public void close() throws IOException {
    flush();

    // an empty buffer is handed to the sink to mark the end of the stream
    buffer.clear();
    sink.writeChunk(buffer);
  }

}
