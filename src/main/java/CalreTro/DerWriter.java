package CalreTro;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayDeque;
import java.util.Deque;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.Oid;

class DerWriter {

    private ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Deque<ByteArrayOutputStream> parents = new ArrayDeque<ByteArrayOutputStream>();
    private final Deque<Integer> tags = new ArrayDeque<Integer>();

    void beginConstructed(int tag) {
        parents.push(out);
        tags.push(tag);
        out = new ByteArrayOutputStream();
    }

    void endConstructed() {
        byte[] content = out.toByteArray();
        out = parents.pop();
        writeTagged(tags.pop(), content);
    }

    void beginSequence() {
        beginConstructed(0x30);
    }

    void endSequence() {
        endConstructed();
    }

    void writeTagged(int tag, byte[] content) {
        out.write(tag);
        int n = content.length;
        if (n < 0x80) {
            out.write(n);
        } else {
            int size = n > 0xFFFFFF ? 4 : n > 0xFFFF ? 3 : n > 0xFF ? 2 : 1;
            out.write(0x80 | size);
            for (int i = size - 1; i >= 0; i--) {
                out.write(n >>> (8 * i));
            }
        }
        out.write(content, 0, n);
    }

    void writeOctetString(byte[] b) {
        writeTagged(0x04, b);
    }

    void writeBitString(byte[] b) {
        byte[] content = new byte[b.length + 1];
        System.arraycopy(b, 0, content, 1, b.length);
        writeTagged(0x03, content);
    }

    void writeOid(int tag, String oid) {
        try {
            writeTagged(tag, new DerReader(new Oid(oid).getDER()).readTagged(0x06));
        } catch (GSSException e) {
            throw new ComponentException(e, 447, "Invalid object identifier " + oid);
        }
    }

    void writeAddress(int tag, String address) {
        try {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            for (String part : address.split("/")) {
                b.writeBytes(InetAddress.getByName(part).getAddress());
            }
            writeTagged(tag, b.toByteArray());
        } catch (UnknownHostException e) {
            throw new ComponentException(e, 447, "Invalid address " + address);
        }
    }

    byte[] toByteArray() {
        return out.toByteArray();
    }
}
