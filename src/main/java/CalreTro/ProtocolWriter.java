package CalreTro;

interface ProtocolWriter {

    void write(byte[] data, int offset, int length);

    int nextSequenceId();
}
