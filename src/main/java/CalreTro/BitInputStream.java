package CalreTro;

import java.io.IOException;
import java.io.InputStream;

/**
 * Adapts a BitReader to InputStream. Each byte read takes the next 8 bits, refilling first only
 * when the reader is empty.
 */
class BitInputStream extends InputStream {
    private BitReader bitReader = null; // reads bits from the encoded bitstream
    private RefillCallback refillTrigger = null; // called whenever the bit reader needs more data

    public BitInputStream (BitReader bitReader, RefillCallback refillTrigger) {
      // set reference to the bit reader
      this.bitReader = bitReader;

      // set trigger
      this.refillTrigger = refillTrigger;
    }

    @Override
    public int read() throws IOException {
      if (this.bitReader.isEmpty())
        this.refillTrigger.refill ();
      return this.bitReader.readBits (8);
    }
  }
