package CalreTro;

import static org.junit.Assert.*;

import org.junit.Test;

public class JsonErrorCollectorTest {

    @Test
    public void collectsMessageAndDetails() throws DriverException {
        ErrorInfo info = new JsonErrorCollector("{\"code\":\"INVALID_DATA\",\"message\":\"Bad request.\",\"details\":"
                + "[{\"code\":\"INVALID_VALUE\",\"target\":\"email\",\"message\":\"must be a well-formed email address\"}]}").execute();
        assertEquals("[INVALID_DATA] Bad request.\n- email, [INVALID_VALUE] must be a well-formed email address", info.getMessage());
        assertEquals("email, [INVALID_VALUE] must be a well-formed email address", info.getAttribute("detail_error_1"));
        assertEquals(ErrorCategory.HTTP, info.getCategory());
        assertEquals("[NOT_FOUND] Gone", new JsonErrorCollector("{\"code\":\"NOT_FOUND\",\"message\":\"Gone\"}").execute().getMessage());
        assertNull(new JsonErrorCollector("").execute());
    }

    @Test
    public void cutsLongMessages() throws DriverException {
        String detail = "{\"code\":\"INVALID_VALUE\",\"message\":\"" + "x".repeat(400) + "\"}";
        ErrorInfo info = new JsonErrorCollector("{\"code\":\"INVALID_DATA\",\"message\":\"Bad.\",\"details\":["
                + detail + "," + detail + "," + detail + "]}").execute();
        assertTrue(info.getMessage().endsWith("check the full response in the log files."));
        assertEquals(3, info.getMessage().split("\n- ").length);
        assertNotNull(info.getAttribute("detail_error_3"));
    }
}
