package CalreTro;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.Oid;

class DerReader {

    private final byte[] data;
    private int pos;
    private int limit;
    private final Deque<Integer> limits = new ArrayDeque<Integer>();

    DerReader(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    int readTag() {
        if (pos >= limit) {
            throw invalid("unexpected end of data");
        }
        return data[pos] & 0xFF;
    }

    private int readHeader(int tag) {
        int found = readTag();
        if (found != tag) {
            throw invalid("expected tag " + tag + ", found " + found);
        }
        pos++;
        int len = readTag();
        pos++;
        if (len > 0x80 && len <= 0x84) {
            int n = len & 0x7F;
            len = 0;
            for (int i = 0; i < n; i++) {
                len = (len << 8) | readTag();
                pos++;
            }
        } else if (len >= 0x80) {
            throw invalid("unsupported length form");
        }
        if (len < 0 || len > limit - pos) {
            throw invalid("length past the end of data");
        }
        return len;
    }

    byte[] readTagged(int tag) {
        int len = readHeader(tag);
        pos += len;
        return Arrays.copyOfRange(data, pos - len, pos);
    }

    void beginConstructed(int tag) {
        int len = readHeader(tag);
        limits.push(limit);
        limit = pos + len;
    }

    void endConstructed() {
        if (pos != limit || limits.isEmpty()) {
            throw invalid("constructed value not fully read");
        }
        limit = limits.pop();
    }

    void beginSequence() {
        beginConstructed(0x30);
    }

    void endSequence() {
        endConstructed();
    }

    boolean hasMore() {
        return pos < limit;
    }

    int readInt() {
        byte[] b = readTagged(0x02);
        if (b.length == 0 || b.length > 4) {
            throw invalid("integer of " + b.length + " bytes");
        }
        int v = b[0];
        for (int i = 1; i < b.length; i++) {
            v = (v << 8) | (b[i] & 0xFF);
        }
        return v;
    }

    byte[] readOctetString() {
        return readTagged(0x04);
    }

    byte[] readBitString() {
        byte[] b = readTagged(0x03);
        if (b.length == 0) {
            throw invalid("empty bit string");
        }
        return Arrays.copyOfRange(b, 1, b.length);
    }

    String readString() {
        return new String(readTagged(readTag()), StandardCharsets.UTF_8);
    }

    String readAddress() {
        byte[] b = readTagged(readTag());
        try {
            if (b.length == 8 || b.length == 32) {
                int half = b.length / 2;
                return InetAddress.getByAddress(Arrays.copyOf(b, half)).getHostAddress() + "/"
                        + InetAddress.getByAddress(Arrays.copyOfRange(b, half, b.length)).getHostAddress();
            }
            return InetAddress.getByAddress(b).getHostAddress();
        } catch (UnknownHostException e) {
            throw invalid("address of " + b.length + " bytes");
        }
    }

    String readOid() {
        DerWriter der = new DerWriter();
        der.writeTagged(0x06, readTagged(readTag()));
        try {
            return new Oid(der.toByteArray()).toString();
        } catch (GSSException e) {
            throw new ComponentException(e, 447, "Invalid DER data: bad object identifier");
        }
    }

    private static ComponentException invalid(String what) {
        return new ComponentException(447, "Invalid DER data: " + what);
    }
}
