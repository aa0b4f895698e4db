package CalreTro;

import java.io.IOException;

interface ChunkSink {

    void writeChunk(ByteArrayBuilder data) throws IOException;
}
