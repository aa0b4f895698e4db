/*
 * One DER record: a sequence holding metadata, then a public key, private key and salt as octet
 * strings. readFrom and writeTo use the same field order, so a record written here reads back into
 * the same fields.
 */
package CalreTro;

class SecretRecord {

   public MetadataSequence meta = new MetadataSequence();

   /**
    * The three byte fields start as ByteArrays.EMPTY, so writeTo on a fresh record writes empty
    * octet strings.
    */
   public byte[] publicKey = ByteArrays.EMPTY;
   public byte[]   privateKey = ByteArrays.EMPTY;
   public byte[]   salt = ByteArrays.EMPTY;

   public void readFrom(DerReader p) {
      p.beginSequence();

      meta.readFrom(p);
      publicKey = p.readOctetString();
      privateKey = p.readOctetString();
      salt = p.readOctetString();

      p.endSequence();
   }

   public void writeTo(DerWriter p) {
      p.beginSequence();

      meta.writeTo(p);
      p.writeOctetString(publicKey);
      p.writeOctetString(privateKey);
      p.writeOctetString(salt);

      p.endSequence();
   }

}
