/*
 * Encodes written bytes through a StreamEncoder into a ByteSink and wraps the encoded data between
 * a header and a trailer, which subclasses supply by overriding the empty writeHeader and
 * writeTrailer hooks. Every write path funnels into write(byte[], int, int), which emits the
 * header once before the first data. close finishes the encoder, writes the trailer, then flushes
 * and closes the sink.
 */
package CalreTro;

import java.io.IOException;
import java.io.OutputStream;

class BlockOutputStream extends OutputStream {
    protected StreamEncoder encoder = null;
    protected ByteSink sink = null;
    protected boolean headerWritten = false;
    boolean closed = true;

    public BlockOutputStream () {
      this.sink = null;
      this.encoder = null;
      this.closed = false;
    }

    public BlockOutputStream (OutputStream blockStream) {
      this.sink = new StreamByteSink (blockStream, null);
      this.encoder = new StreamEncoder (this.sink);
      this.headerWritten = false;
      this.closed = false;
    }

    void setSyncFlush (boolean flush) {
      if (this.sink != null)
        this.sink.setSyncFlush (flush);
    }

    void writeSingle (int c) {
      this.encoder.encodeByte (c);
    }

    protected void writeHeader () throws IOException {
    }

    protected void writeTrailer () throws IOException {
    }

    @Override
    public void write (int b) throws IOException {
      byte[] barr = new byte[1];
      barr[0] = (byte)b;

      write (barr, 0, 1);
    }

    @Override
    public void write(byte[] array) throws IOException {
      write (array, 0, array.length);
    }

    @Override
    public void write(byte[] array, int offset, int len) throws IOException {
      // Writes after close fail here; both constructors start with closed set to false.
      if (this.closed)
        throw new IOException ("Output stream was already closed.");

      // check args, write
      if ( (offset < 0) || (offset + len) > (array.length) )
        throw new ArrayIndexOutOfBoundsException ("Array index out of bounds.");

      // make sure header is written
      if (!this.headerWritten) {
        writeHeader ();
        this.headerWritten = true;
      }

      // write data to encoder
      this.encoder.encode (array, offset, len);
    }

    @Override
    public void close() throws IOException {
      // A second close is a no-op because it returns here.
      if (this.closed)
        return;

      // make sure a header was already written.
      if (!this.headerWritten)
        writeHeader ();

      // make sure encoder is flushed
      this.encoder.finish ();

      // write trailer, close the outputstream
      writeTrailer ();
      // The encoder is finished before writeTrailer, so the trailer follows all encoded data. The
      // sink is flushed before it is closed.
      this.sink.flush ();
      this.sink.close ();
      this.closed = true;
    }

    @Override
    public void flush () throws IOException {
      if (this.closed)
        throw new IOException ("Output stream was already closed.");

      this.encoder.flush (); // == flushes the encoder
      this.sink.flush ();  // == flushes the output stream
    }

    /**
     * Passes a code straight to the encoder, without the closed and header checks that write
     * performs.
     */
    protected void writeCode (int code) throws IOException {
      this.encoder.writeCode (code);
    }
  }
