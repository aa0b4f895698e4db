package CalreTro;

import java.util.Arrays;

abstract class CipherStream extends SymmetricAlgorithm {

    boolean keyReady;
    boolean ivReady;
    byte[] block;
    int mode;
    private final byte[] counter;

    CipherStream(byte[] iv, int blockSize, int ivSize, int mode, int padding, int cacheSize) {
        this.block = new byte[blockSize];
        this.counter = iv == null ? new byte[ivSize] : Arrays.copyOf(iv, ivSize);
        this.mode = mode;
    }

    protected abstract void processBlock() throws Exception;

    // mode 4 runs a counter stream through the cipher; other modes work block by block in place
    byte[] transform(byte[] data) throws Exception {
        byte[] out = data.clone();
        for (int off = 0; off < out.length; off += block.length) {
            int n = Math.min(block.length, out.length - off);
            if (mode == 4) {
                System.arraycopy(counter, 0, block, 0, block.length);
                processBlock();
                for (int i = 0; i < n; i++) out[off + i] ^= block[i];
                for (int i = counter.length - 1; i >= 0 && ++counter[i] == 0; i--);
            } else {
                System.arraycopy(out, off, block, 0, n);
                processBlock();
                System.arraycopy(block, 0, out, off, n);
            }
        }
        return out;
    }
}
