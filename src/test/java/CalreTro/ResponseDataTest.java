package CalreTro;

import static org.junit.Assert.*;

import org.junit.Test;

public class ResponseDataTest {

    @Test
    public void keepsACopyOfThePayload() {
        ResponseData data = new ResponseData();
        assertEquals(0, data.getPayload().length);
        byte[] payload = {1, 2, 3};
        data.setPayload(payload);
        payload[0] = 9;
        assertArrayEquals(new byte[]{1, 2, 3}, data.getPayload());
    }
}
