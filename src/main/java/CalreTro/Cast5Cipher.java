/*
 * CAST-style block cipher plugged into CipherStream: the key is expanded once into a 32-int
 * schedule, and each block the stream hands over is run through CipherCore with that schedule.
 */
package CalreTro;

class Cast5Cipher extends CipherStream {


	 /**
	  * Key schedule filled by CipherCore.init; it stays all zero in an instance built with the
	  * no-argument constructor.
	  */
	 private int[] state = new int[32];
	
	Cast5Cipher() {
		super(null, 8, 8, 0, 0, 0);
	}
	
	Cast5Cipher(byte[] key, byte[] iv, int blockSize, int keySize, int paddingType) {
		
		super(iv, 8, 8, blockSize, keySize, paddingType);
		CipherCore.init(key, 0, this.state);
		// Both flags are set only after the schedule is built, so the base class sees a usable key
		// and IV.
		this.keyReady = true;
		this.ivReady = true;
	}
	
	@Override
	protected void processBlock() throws Exception {
	       
		 // Transforms this.block, inherited from CipherStream, in place.
		 CipherCore.encryptBlock(this.block, this.state);
	}
}
