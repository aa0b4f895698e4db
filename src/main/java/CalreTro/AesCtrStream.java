package CalreTro;

class AesCtrStream extends CipherStream {
    private int[] ma_ctr;
    private byte[] ma_strm;
    private int mi_rounds;
    
    AesCtrStream(byte[] ma_key, byte[] ma_sessnonce, int mi_offset, int mi_len,
            int mi_streamCacheSize) {
        super(ma_sessnonce, 8, 8, mi_offset, mi_len, mi_streamCacheSize);
        this.ma_ctr = new int[16];
        this.ma_strm = new byte[16];
        this.mi_rounds = 16;
        mi_rounds = CipherCore.init(ma_key, ma_ctr, ma_strm);
        keyReady = true;
        ivReady = true;
    }
    
    @Override
    protected void processBlock() throws Exception {
        if (mode == 4 || mode == 3) {
            CipherCore.encryptBlock(block, ma_ctr, ma_strm, mi_rounds);
        } else {
            CipherCore.decryptBlock(block, ma_ctr, ma_strm, mi_rounds);
        }
    }

}
