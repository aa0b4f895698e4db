package CalreTro;

import java.io.IOException;

interface RefillCallback {

    void refill() throws IOException;
}
