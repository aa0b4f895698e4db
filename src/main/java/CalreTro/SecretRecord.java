package CalreTro;

class SecretRecord {

   public wk meta = new wk();

   public byte[] publicKey = aja.bC;
   public byte[]   privateKey = aja.bC;
   public byte[]   salt = aja.bC;

   public void readFrom(uo p) {
      p.k();

      meta.a(p);
      publicKey = p.q();
      privateKey = p.q();
      salt = p.q();

      p.l();
   }

   public void writeTo(jn p) {
      p.c();

      meta.a(p);
      p.d(publicKey);
      p.d(privateKey);
      p.b(salt);

      p.d();
   }

}
