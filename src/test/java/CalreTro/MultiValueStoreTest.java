package CalreTro;

import static org.junit.Assert.*;

import org.junit.Test;

public class MultiValueStoreTest {

    @Test
    public void namesIgnoreCase() throws Exception {
        MultiValueStore store = new MultiValueStore();
        store.set("Name", "a", 0);
        store.add("NAME", "b");
        assertEquals("b", store.getValue("name", 1));
        assertEquals("", store.getFirst("missing"));
    }

    @Test
    public void addAppendsToItsOwnName() throws Exception {
        MultiValueStore store = new MultiValueStore();
        store.add("k", "1");
        store.add("other", "x");
        store.add("k", "2");
        store.add("k", "3");
        assertEquals(3, store.count("k"));
        assertEquals("2", store.getValue("k", 1));
        assertEquals("3", store.getValue("k", 2));
        store.clear("K");
        assertEquals(0, store.count("k"));
        assertEquals("x", store.getFirst("other"));
    }

    @Test
    public void copyFromCopiesAllNamesAndValues() throws Exception {
        MultiValueStore source = new MultiValueStore();
        source.add("a", "1");
        source.add("a", "2");
        source.add("b", "3");
        MultiValueStore target = new MultiValueStore();
        target.add("old", "x");
        target.copyFrom(source);
        assertEquals(2, target.getKeys().length);
        assertEquals("2", target.getValue("a", 1));
        assertEquals("3", target.getFirst("b"));
        assertEquals("", target.getFirst("old"));
    }

    @Test
    public void unsupportedCallsThrow() {
        MultiValueStore store = new MultiValueStore();
        try {
            store.getAllValues();
            fail();
        } catch (DriverException e) {
            assertEquals("Not supported.", e.getMessage());
        }
    }
}
