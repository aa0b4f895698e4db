/*
 * Block cipher stream that prepares its key schedule once in the constructor and then transforms
 * the inherited block in place. It encrypts when the inherited mode is 3 or 4 and decrypts for any
 * other mode.
 */
package CalreTro;

class AesCtrStream extends CipherStream {
    private int[] ma_maskingKeys;
    private byte[] ma_rotationKeys;
    private int mi_rounds;
    
    AesCtrStream(byte[] ma_key, byte[] ma_sessnonce, int mi_offset, int mi_len,
            int mi_streamCacheSize) {
        super(ma_sessnonce, 8, 8, mi_offset, mi_len, mi_streamCacheSize);
        this.ma_maskingKeys = new int[16];
        this.ma_rotationKeys = new byte[16];
        this.mi_rounds = 16;
        // The round count returned by CipherCore.init replaces the 16 assigned just above.
        mi_rounds = CipherCore.init(ma_key, ma_maskingKeys, ma_rotationKeys);
        keyReady = true;
        ivReady = true;
    }
    
    @Override
    protected void processBlock() throws Exception {
        if (mode == 4 || mode == 3) {
            CipherCore.encryptBlock(block, ma_maskingKeys, ma_rotationKeys, mi_rounds);
        } else {
            CipherCore.decryptBlock(block, ma_maskingKeys, ma_rotationKeys, mi_rounds);
        }
    }

}
