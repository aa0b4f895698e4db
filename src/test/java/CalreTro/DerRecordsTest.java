package CalreTro;

import static org.junit.Assert.*;

import java.util.Vector;
import org.junit.Test;

public class DerRecordsTest {

    static byte[] hex(String s) {
        String[] p = s.trim().split("\\s+");
        byte[] b = new byte[p.length];
        for (int i = 0; i < p.length; i++) b[i] = (byte) Integer.parseInt(p[i], 16);
        return b;
    }

    static byte[] encode(GeneralName gn) {
        DerWriter w = new DerWriter();
        gn.encode(w);
        return w.toByteArray();
    }

    static GeneralName decode(String h) {
        GeneralName gn = new GeneralName();
        gn.decode(new DerReader(hex(h)));
        return gn;
    }

    static int codeOf(Runnable r) {
        try {
            r.run();
        } catch (ComponentException e) {
            return e.getCode();
        }
        throw new AssertionError("no ComponentException");
    }

    @Test
    public void generalNameEncodesPrimitiveKinds() {
        GeneralName gn = new GeneralName();
        gn.dnsName = "a.b";
        assertArrayEquals(hex("82 03 61 2E 62"), encode(gn));
        gn = new GeneralName();
        gn.rfc822Name = "x@y.z";
        assertArrayEquals(hex("81 05 78 40 79 2E 7A"), encode(gn));
        gn = new GeneralName();
        gn.registeredId = "1.2.840.113549";
        assertArrayEquals(hex("88 06 2A 86 48 86 F7 0D"), encode(gn));
        assertEquals("1.2.840.113549", decode("88 06 2A 86 48 86 F7 0D").registeredId);
        assertEquals("a.b", decode("82 03 61 2E 62").dnsName);
    }

    @Test
    public void generalNameAddressRoundTrips() {
        GeneralName gn = new GeneralName();
        gn.ipAddress = "10.0.0.1";
        assertArrayEquals(hex("87 04 0A 00 00 01"), encode(gn));
        assertEquals("10.0.0.1", decode("87 04 0A 00 00 01").ipAddress);
        assertEquals("10.0.0.0/255.0.0.0", decode("87 08 0A 00 00 00 FF 00 00 00").ipAddress);
    }

    @Test
    public void generalNameConstructedKindsRoundTrip() throws Exception {
        String[] inputs = {"A0 0A 06 03 2A 03 04 A0 03 0C 01 78", "A3 02 30 00",
                "A4 0E 30 0C 31 0A 30 08 06 03 55 04 03 0C 01 78", "A5 03 81 01 78"};
        for (String in : inputs) {
            assertArrayEquals(in, hex(in), encode(decode(in)));
        }
        assertNotNull(decode(inputs[0]).otherName);
        assertNotNull(decode(inputs[1]).x400Address);
        assertNotNull(decode(inputs[2]).directoryName);
        assertNotNull(decode(inputs[3]).ediPartyName);
        GeneralName gn = new GeneralName();
        gn.directoryName = new DirectoryName();
        gn.directoryName.decode(new DerReader(hex("30 0C 31 0A 30 08 06 03 55 04 03 0C 01 78")));
        assertArrayEquals(new org.bouncycastle.asn1.x509.GeneralName(
                new org.bouncycastle.asn1.x500.X500Name("CN=x")).getEncoded(), encode(gn));
    }

    @Test
    public void generalNameSequenceAndErrors() {
        GeneralName a = new GeneralName();
        a.dnsName = "a.b";
        GeneralName b = new GeneralName();
        b.uri = "http://a";
        Vector<GeneralName> names = new Vector<GeneralName>();
        names.add(a);
        names.add(b);
        DerWriter w = new DerWriter();
        GeneralName.encodeSequence(names, w);
        byte[] der = hex("30 0F 82 03 61 2E 62 86 08 68 74 74 70 3A 2F 2F 61");
        assertArrayEquals(der, w.toByteArray());
        Vector<GeneralName> back = new Vector<GeneralName>();
        GeneralName.decodeSequence(new DerReader(der), back);
        assertEquals("a.b", back.get(0).dnsName);
        assertEquals("http://a", back.get(1).uri);
        assertEquals(445, codeOf(() -> encode(new GeneralName())));
        assertEquals(446, codeOf(() -> decode("83 00")));
    }

    @Test
    public void packetMessageWritesAndReadsBack() {
        PacketMessage m = new PacketMessage();
        m.header = hex("01 02");
        DerWriter w = new DerWriter();
        m.writeTo(w);
        assertArrayEquals(hex("30 06 30 00 04 02 01 02"), w.toByteArray());
        m.signature = hex("AA");
        w = new DerWriter();
        m.writeTo(w);
        byte[] signed = hex("30 0A 30 00 04 02 01 02 03 02 00 AA");
        assertArrayEquals(signed, w.toByteArray());

        PacketMessage r = new PacketMessage();
        r.readFrom(new DerReader(signed));
        assertArrayEquals(hex("01 02"), r.header);
        assertArrayEquals(hex("AA"), r.signature);
        r = new PacketMessage();
        r.readFrom(new DerReader(hex("30 06 30 00 04 02 01 02")));
        assertNull(r.signature);
    }

    @Test
    public void packetMessageEntriesRoundTrip() {
        PacketMessage m = new PacketMessage();
        m.header = hex("01 02");
        EncodedValue v = new EncodedValue();
        v.decode(new DerReader(hex("02 01 05")));
        Vector<EncodedValue> items = new Vector<EncodedValue>();
        items.add(v);
        m.addEntry(items);
        DerWriter w = new DerWriter();
        m.writeTo(w);
        byte[] der = hex("30 0B 30 05 30 03 02 01 05 04 02 01 02");
        assertArrayEquals(der, w.toByteArray());
        PacketMessage r = new PacketMessage();
        r.readFrom(new DerReader(der));
        assertEquals(1, r.elements.size());
        assertArrayEquals(hex("05"), r.elements.get(0).content.items.get(0).content);
    }

    @Test
    public void messageBodyReadsKeyAgreement() {
        MessageBody b = new MessageBody();
        b.readFrom(new DerReader(hex("A1 20 02 01 03 A0 04 80 02 AB CD A1 04 04 02 11 22"
                + " 30 0B 06 09 60 86 48 01 65 03 04 01 05 30 02 30 00")), 0xA1);
        assertEquals(3, b.version);
        assertEquals(0x80, b.header.tag);
        assertArrayEquals(hex("AB CD"), b.header.content);
        assertArrayEquals(hex("11 22"), b.payload);
        assertArrayEquals(hex("06 09 60 86 48 01 65 03 04 01 05"), b.metadata.content);
        assertEquals(1, b.entries.size());
        // the ukm [1] is required by this code
        assertEquals(447, codeOf(() -> new MessageBody().readFrom(new DerReader(hex(
                "A1 17 02 01 03 A0 04 80 02 AB CD 30 0B 06 09 60 86 48 01 65 03 04 01 05 30 00")), 0xA1)));
    }

    @Test
    public void secretRecordRoundTrips() {
        byte[] der = hex("30 16 30 0B 06 09 60 86 48 01 65 03 04 01 05 04 01 01 04 01 02 04 01 03");
        SecretRecord s = new SecretRecord();
        s.readFrom(new DerReader(der));
        assertArrayEquals(hex("01"), s.publicKey);
        assertArrayEquals(hex("02"), s.privateKey);
        assertArrayEquals(hex("03"), s.salt);
        DerWriter w = new DerWriter();
        s.writeTo(w);
        assertArrayEquals(der, w.toByteArray());

        SecretRecord made = new SecretRecord();
        made.publicKey = hex("01");
        w = new DerWriter();
        made.writeTo(w);
        SecretRecord read = new SecretRecord();
        read.readFrom(new DerReader(w.toByteArray()));
        assertArrayEquals(hex("01"), read.publicKey);
    }

    @Test
    public void protocolFrameReadsSignedEnvelope() {
        ProtocolFrame f = new ProtocolFrame();
        f.readFrom(new DerReader(hex("30 19 30 03 02 01 05 30 0D 06 09 2A 86 48 86 F7 0D 01 01 0B 05 00"
                + " 03 03 00 AB CD")), 0x30);
        assertArrayEquals(hex("02 01 05"), f.header.content);
        assertEquals(0x30, f.payload.tag);
        assertArrayEquals(hex("AB CD"), f.data);
    }

    @Test
    public void protocolStateReadsVersionHeaderAndSet() {
        ProtocolState s = new ProtocolState();
        s.readFrom(new DerReader(hex("30 0A 02 01 01 30 00 31 03 02 01 07")));
        assertEquals(1, s.version);
        assertArrayEquals(hex("02 01 07"), s.body.content);
        assertEquals(447, codeOf(() -> new ProtocolState().readFrom(
                new DerReader(hex("30 0A 02 01 01 30 00 30 03 02 01 07")))));
    }

    @Test
    public void derLengthsAndMalformedInput() {
        for (int n : new int[] {200, 300}) {
            DerWriter w = new DerWriter();
            w.writeOctetString(new byte[n]);
            byte[] der = w.toByteArray();
            assertEquals(n == 200 ? 0x81 : 0x82, der[1] & 0xFF);
            assertEquals(n, new DerReader(der).readOctetString().length);
        }
        assertEquals(-1, new DerReader(hex("02 01 FF")).readInt());
        assertEquals(447, codeOf(() -> new DerReader(hex("04 80 00 00")).readOctetString()));
        assertEquals(447, codeOf(() -> new DerReader(hex("04 05 01")).readOctetString()));
        assertEquals(447, codeOf(() -> {
            DerReader r = new DerReader(hex("30 03 02 01 01"));
            r.beginSequence();
            r.endSequence();
        }));
    }
}
