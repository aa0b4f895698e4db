/*
 * Field handler that keeps the raw bytes of its field taken during read and, when it has them,
 * writes them straight out instead of using the base class's write.
 */
package CalreTro;

class BlobStreamHandler extends FieldHandler {
    
    byte[] rawData = null;
    
    @Override
    public void write(FieldWriter writer) throws ComponentException {
        if (rawData != null) {
            writer.writeBytes(rawData, fieldId);            
        } else { 
            super.write(writer);
        }
    }

    @Override
    protected int read(byte[] buffer, int offset) {
        // A length of zero or less leaves rawData as it was.
        if (length > 0) {
            rawData = Bytes.slice(buffer, offset, length);
        }
        return super.read(buffer, offset);
    }

}
