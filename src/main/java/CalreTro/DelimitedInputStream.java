package CalreTro;

import java.io.IOException;
import java.io.InputStream;

/**
 * An InputStream to restrict reading to message parts.
 * Only reads until a delimiter is found.
 */
class DelimitedInputStream extends InputStream {
    private InputStream source;

    private boolean moreInput = true;

    private byte[] delimiter;
    private int maxBufferSize = 20000;
    private int totalRead = 0;
    private int pos = 0;
    private int nextMatchPos = maxBufferSize + 1;
    private int scanLimit = 0;
    private int bufferEnd = 0;
    private byte[] buffer = new byte[maxBufferSize];

    /** Record exceptions, throw them at the next opportunity */
    IOException ioError = null;

    /** Flag set when delimiter is reached */
    private boolean foundDelimiter = false;

    /** Flag to check if character following delimiter is valid */
    private boolean checkBoundary = false;

    DelimitedInputStream(InputStream inputStream, byte[] delimiter) {
        this.source = inputStream;
        this.delimiter = delimiter;
    }

    // try to find next delimiter, given position.
    private void findNextDelimiter() {
        scanLimit = bufferEnd - delimiter.length + 1;
        int nextPos = pos;
        // search until a valid boundary found
        int boundaryPos = 0;
        while (true) {
            boundaryPos = ByteArrayBuilder.indexOf(buffer, delimiter, nextPos, bufferEnd);
            if (checkBoundary && boundaryPos != -1 && bufferEnd > boundaryPos + delimiter.length) {
                byte nextChar = buffer[boundaryPos + delimiter.length];
                // Break if next char is '-', '\r', '\n', ' ' or '\t'
                if (nextChar == '-' || nextChar == '\r' || nextChar == '\n' || nextChar == ' ' || nextChar == '\t') {
                    break;
                }
                nextPos = boundaryPos + delimiter.length;
            } else {
                break;
            }
        }
        nextMatchPos = (boundaryPos == -1) ? (bufferEnd + 1) : boundaryPos;
    }

    public void setBoundaryCheck(boolean boundaryCheck) {
        checkBoundary = boundaryCheck;
    }

    public void setDelimiter(byte[] delimiter) {
        foundDelimiter = false;
        this.delimiter = delimiter;
        if (pos + delimiter.length > bufferEnd) {
            fillBuffer();
        }
        findNextDelimiter();
    }

    // Tops up the buffer from the underlying stream.
    // Attempts to refill the buffer, but uses all data until pos.
    private void fillBuffer() {
        // Copy existing buffer to new buffer, resetting pointers.
        int offset = bufferEnd - pos;
        System.arraycopy(buffer, pos, buffer, 0, offset);
        scanLimit = scanLimit - pos;
        pos = 0;
        // Read more data after the remaining bytes.
        try {
            int bytesRead = source.read(buffer, offset, maxBufferSize - offset);
            moreInput = (bytesRead != -1);
            if (!moreInput) {
                bytesRead = 0;
            }
            bufferEnd = offset + bytesRead;
            totalRead += bytesRead;
        } catch (IOException e) {
            // thrown by the next read
            ioError = e;
        }
    }

    // Tops up the buffer from the underlying stream.
    // This method expands the buffer to the given <code>size<code>.
    // Attempts to refill the buffer, but uses all data until pos.
    private void growBuffer(int size) {
        // Copy existing buffer to new buffer, resetting pointers.
        int offset = bufferEnd - pos;
        byte[] oldBuffer = buffer;
        maxBufferSize = size;
        buffer = new byte[size];
        System.arraycopy(oldBuffer, pos, buffer, 0, offset);
        pos = 0;
        try {
            int bytesRead = source.read(buffer, offset, size - offset);
            moreInput = (bytesRead != -1);
            if (!moreInput) {
                bytesRead = 0;
            }
            bufferEnd = offset + bytesRead;
            totalRead += bytesRead;
        } catch (IOException e) {
            // thrown by the next read
            ioError = e;
        }
    }

    @Override
    public int read() throws IOException {
        if (ioError != null) {
            throw ioError;
        }
        if (!moreInput) { // source exhausted, serve what is buffered
            return (pos < bufferEnd) ? buffer[pos++] & 0xff : -1;
        }
        if (pos == nextMatchPos) { // found delimiter
            pos = pos + delimiter.length;
            findNextDelimiter();
            foundDelimiter = true;
            return -2;
        }
        if (pos >= scanLimit) {// we reach the end of the scanned range
            // Refill the buffer and search again.
            fillBuffer();
            findNextDelimiter();
            return read();
        }
        return buffer[pos++] & 0xff;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int amt;
        if (ioError != null) {
            throw ioError;
        }
        if (!moreInput) {// source exhausted, serve what is buffered
            amt = len < (bufferEnd - pos) ? len : (bufferEnd - pos);
            if (amt == 0) {
                return -1;
            } else {
                System.arraycopy(buffer, pos, b, off, amt);
                pos += amt;
                return amt;
            }
        }
        if (pos == nextMatchPos) { // found delimiter
            pos = pos + delimiter.length;
            findNextDelimiter();
            foundDelimiter = true;
            return -2;
        }
        if (pos + len >= nextMatchPos && nextMatchPos < bufferEnd) { // if the length is enough to cross the delimiter
            amt = (nextMatchPos - pos);
            System.arraycopy(buffer, pos, b, off, amt);
            pos = nextMatchPos;
            return amt;
        }
        if (pos + len + delimiter.length > bufferEnd) { // if the read range is bigger than the current buffer
            growBuffer(len + delimiter.length);
            findNextDelimiter();
            return read(b, off, len);
        }
        if (pos + len > scanLimit) { // we reach the end of the scanned range
            // Refill the buffer and search again.
            fillBuffer();
            findNextDelimiter();
            return read(b, off, len);
        }
        System.arraycopy(buffer, pos, b, off, len);
        pos += len;
        return len;
    }

    /**
     * Read and translate using the <i>encoding</i> provided.
     * @param encoding UTF-8, etc...
     * @return translated string
     * @throws ComponentException
     *             on read errors
     */
    public String readString(TextEncoding encoding) throws ComponentException {
        byte[] buf = new byte[20000];
        ByteArrayBuilder buffer = new ByteArrayBuilder();
        int bytesRead;
        try {
            while ((bytesRead = read(buf)) >= 0) {
                buffer.append(buf, 0, bytesRead);
            }
            return encoding.decode(buffer.toByteArray());
        } catch (IOException e) {
            throw new ComponentException(e);
        }
    }


    /**
     * Read all bytes from stream to end.
     * @return bytes buffered
     * @throws ComponentException
     *             on stream exceptions
     */
    public byte[] readAll() throws ComponentException {
        byte[] buf = new byte[20000];
        ByteArrayBuilder buffer = new ByteArrayBuilder();
        int bytesRead;
        try {
            while ((bytesRead = read(buf)) >= 0) {
                buffer.append(buf, 0, bytesRead);
            }
            return buffer.toByteArray();
        } catch (IOException e) {
            throw new ComponentException(e);
        }
    }

    /**
     * calculate the amount of bytes actually read
     *
     * @return bytes read
     */
    long getBytesConsumed() {
        return totalRead - (bufferEnd - pos);
    }

    /**
     * obtain all bytes read to date from the connected source
     *
     * @return bytes read
     */
    long getBytesRead() {
        return totalRead;
    }

    /**
     * Drain the body of the current message part from the
     * connected source until the next multipart delimiter
     * is found.
     * @return true if another message part is to follow.
     */
    boolean drainToDelimiter() throws ComponentException {
        byte[] buf = new byte[20000];
        int bytesRead;
        try {
            while ((bytesRead = read(buf)) >= 0) {
                ;
            }
        } catch (IOException e) {
            throw new ComponentException(305, "Could not read file.");
        }
        return bytesRead == -2;
    }

    /**
     * Close the underlying stream.
     * @throws IOException
     */
    @Override
    public void close() throws IOException {
        source.close();
    }
}
