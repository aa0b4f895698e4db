package CalreTro;

import java.io.IOException;
import java.io.OutputStream;

class BufferingOutputStream extends OutputStream {

  private pla  buffer = new pla();

  private gta sink;

  BufferingOutputStream(gta sink) {
    this.sink = sink;
  }

  @Override public void write(int b) throws IOException {
    buffer.a((byte)b);

    if( buffer.e() >= 131072 ) {
    	flush();
    }
  }

  @Override public void write(byte[] value, int offset, int count) throws IOException {
    buffer.a(sla.a(value, offset, count), count);

    if( buffer.e() >= 131072 ) {
    	flush();
    }
  }

  @Override public void flush() throws IOException {
    if (buffer.e() > 0) {
      sink.b(buffer);
      buffer.d();
    }
  }

  @Override public void close() throws IOException {
    flush();

    // an empty buffer is handed to the sink to mark the end of the stream
    buffer.d();
    sink.b(buffer);
  }

}
