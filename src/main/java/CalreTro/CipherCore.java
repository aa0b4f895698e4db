package CalreTro;

import java.util.Arrays;
import org.bouncycastle.crypto.engines.CAST5Engine;

final class CipherCore extends CAST5Engine {

    private static final CipherCore ENGINE = new CipherCore();

    private CipherCore() {}

    static int init(byte[] key, int[] km, byte[] kr) {
        CipherCore c = new CipherCore();
        c.setKey(key);
        for (int i = 0; i < 16; i++) {
            km[i] = c._Km[i + 1];
            kr[i] = (byte) c._Kr[i + 1];
        }
        return key.length < 11 ? 12 : 16;
    }

    // state: 16 masking keys, then 16 rotation keys with the round count above bit 8
    static void init(byte[] key, int off, int[] state) {
        int[] km = new int[16];
        byte[] kr = new byte[16];
        int rounds = init(Arrays.copyOfRange(key, off, key.length), km, kr);
        for (int i = 0; i < 16; i++) {
            state[i] = km[i];
            state[16 + i] = kr[i] | rounds << 8;
        }
    }

    static void encryptBlock(byte[] block, int[] state) {
        byte[] kr = new byte[16];
        for (int i = 0; i < 16; i++) kr[i] = (byte) state[16 + i];
        encryptBlock(block, state, kr, state[16] >>> 8);
    }

    static void encryptBlock(byte[] block, int[] km, byte[] kr, int rounds) {
        int l = word(block, 0), r = word(block, 4);
        for (int i = 0; i < rounds; i++) {
            int t = r;
            r = l ^ ENGINE.round(i, r, km[i], kr[i]);
            l = t;
        }
        put(block, r, l);
    }

    static void decryptBlock(byte[] block, int[] km, byte[] kr, int rounds) {
        int l = word(block, 0), r = word(block, 4);
        for (int i = rounds - 1; i >= 0; i--) {
            int t = r;
            r = l ^ ENGINE.round(i, r, km[i], kr[i]);
            l = t;
        }
        put(block, r, l);
    }

    private int round(int i, int d, int km, byte kr) {
        switch (i % 3) {
            case 0: return F1(d, km, kr & 31);
            case 1: return F2(d, km, kr & 31);
            default: return F3(d, km, kr & 31);
        }
    }

    private static int word(byte[] b, int off) {
        return (b[off] & 0xFF) << 24 | (b[off + 1] & 0xFF) << 16 | (b[off + 2] & 0xFF) << 8 | b[off + 3] & 0xFF;
    }

    private static void put(byte[] b, int l, int r) {
        for (int i = 0; i < 4; i++) {
            b[i] = (byte) (l >>> 24 - 8 * i);
            b[4 + i] = (byte) (r >>> 24 - 8 * i);
        }
    }
}
