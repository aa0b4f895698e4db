package CalreTro;

import java.io.IOException;

interface gta {

    void b(ByteArrayBuilder data) throws IOException;
}
