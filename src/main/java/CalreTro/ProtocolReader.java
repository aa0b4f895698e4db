package CalreTro;

abstract class ProtocolReader {

    int sequenceId;

    abstract byte[] unwrap(byte[] data, int offset, int length) throws StreamClosedException;
}
