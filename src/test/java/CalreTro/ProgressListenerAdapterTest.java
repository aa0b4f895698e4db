package CalreTro;

import static org.junit.Assert.*;

import org.junit.Test;

public class ProgressListenerAdapterTest {

    @Test
    public void handsProgressOnToItsListener() {
        long[] seen = new long[2];
        new ProgressListenerAdapter((n, n2) -> { seen[0] = n; seen[1] = n2; })
            .onProgress(new byte[4], "x", 512L, 50);
        assertArrayEquals(new long[]{512, 50}, seen);
        new ProgressListenerAdapter(null).onProgress(new byte[4], "x", 512L, 50);
    }
}
