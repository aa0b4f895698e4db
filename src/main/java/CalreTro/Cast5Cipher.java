package CalreTro;

class AesCipher extends xla {


	 private int[] state = new int[32];
	
	AesCipher(byte[] key, byte[] iv, int blockSize, int keySize, int paddingType) {
		
		super(iv, 8, 8, blockSize, keySize, paddingType);
		ima.a(key, 0, this.state);
		this.b = true;
		this.c = true;
	}
	
	@Override
	protected void a() throws Exception {
	       
		 ima.a(this.g, this.state);
	}
}
