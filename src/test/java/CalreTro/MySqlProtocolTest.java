package CalreTro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class MySqlProtocolTest {

    private static ConnectionHost host;
    private DataInputStream in;
    private OutputStream out;
    private int sequence;

    @BeforeClass
    public static void startHost() throws Exception {
        host = new ConnectionHost(0, "app:secret");
        host.start();
    }

    @AfterClass
    public static void stopHost() throws Exception {
        host.stop();
    }

    private byte[] read() throws Exception {
        byte[] header = new byte[4];
        in.readFully(header);
        sequence = header[3];
        byte[] payload = new byte[(header[0] & 0xFF) | (header[1] & 0xFF) << 8];
        in.readFully(payload);
        return payload;
    }

    private void write(int seq, byte[] payload) throws Exception {
        out.write(new byte[] { (byte) payload.length, (byte) (payload.length >> 8), 0, (byte) seq });
        out.write(payload);
        out.flush();
    }

    private static byte[] token(byte[] scramble) throws Exception {
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        byte[] hash = sha1.digest("secret".getBytes(StandardCharsets.UTF_8));
        byte[] stored = sha1.digest(hash);
        sha1.update(scramble);
        byte[] mask = sha1.digest(stored);
        for (int i = 0; i < mask.length; i++) {
            mask[i] ^= hash[i];
        }
        return mask;
    }

    private byte[] login(Socket socket, String plugin) throws Exception {
        in = new DataInputStream(socket.getInputStream());
        out = socket.getOutputStream();
        byte[] greeting = read();
        int at = 1;
        while (greeting[at] != 0) {
            at++;
        }
        byte[] scramble = new byte[20];
        System.arraycopy(greeting, at + 5, scramble, 0, 8);
        System.arraycopy(greeting, at + 32, scramble, 8, 12);
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        response.write(new byte[] { 0x01, (byte) 0xA2, 0x08, 0, 0, 0, 0, 1, 33 });
        response.write(new byte[23]);
        response.write("app\0".getBytes(StandardCharsets.US_ASCII));
        response.write(20);
        response.write(token(scramble));
        response.write((plugin + "\0").getBytes(StandardCharsets.US_ASCII));
        write(1, response.toByteArray());
        return read();
    }

    @Test
    public void unknownStatementAndMalformedCommandsAnswerErrorsAndTheSessionGoesOn() throws Exception {
        try (Socket socket = new Socket("127.0.0.1", host.getPort())) {
            assertEquals(0, login(socket, "mysql_native_password")[0]);
            write(0, new byte[] { 0x17, 99, 0, 0, 0, 0, 1, 0, 0, 0 });
            byte[] error = read();
            assertEquals("1 -1", sequence + " " + error[0]);
            write(0, new byte[] { 0x17, 1 });
            assertEquals(-1, read()[0]);
            write(0, new byte[] { 0x1F });
            error = read();
            assertEquals(1047, (error[1] & 0xFF) | (error[2] & 0xFF) << 8);
            write(0, new byte[] { 0x0E });
            assertEquals(0, read()[0]);
            assertEquals(1, sequence);
        }
    }

    @Test
    public void reExecutionKeepsParameterTypesZeroDateIsNullAndSharedFlagsAreNegotiated() throws Exception {
        assertEquals(0x2, new MessageChannel(null).negotiate(0x3, 0x6));
        try (Socket socket = new Socket("127.0.0.1", host.getPort())) {
            login(socket, "mysql_native_password");
            write(0, "\u0016SELECT CAST(? AS INT), CAST(? AS DATE)".getBytes(StandardCharsets.US_ASCII));
            for (int n = 0; n < 7; n++) {
                read();
            }
            byte[][] runs = { { 0x17, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 3, 0, 10, 0, 5, 0, 0, 0, 0 },
                    { 0x17, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 7, 0, 0, 0, 0 } };
            for (byte[] run : runs) {
                write(0, run);
                assertEquals(2, read()[0]);
                for (int n = 0; n < 3; n++) {
                    read();
                }
                assertArrayEquals(new byte[] { 0, 8, run[run.length - 5], 0, 0, 0 }, read());
                read();
            }
        }
    }

    @Test
    public void anotherPluginIsSwitchedToNativePassword() throws Exception {
        try (Socket socket = new Socket("127.0.0.1", host.getPort())) {
            byte[] request = login(socket, "caching_sha2_password");
            assertEquals("2 -2", sequence + " " + request[0]);
            String plugin = "mysql_native_password\0";
            assertEquals(plugin, new String(request, 1, plugin.length(), StandardCharsets.US_ASCII));
            write(3, token(Arrays.copyOfRange(request, 1 + plugin.length(), 21 + plugin.length())));
            assertEquals(0, read()[0]);
            assertEquals(4, sequence);
        }
    }
}
