package CalreTro;

import java.util.Vector;

/**
 * A GeneralName.
 */
class GeneralName {

    public OtherName otherName = null;
    public String rfc822Name = null;
    public String dnsName = null;
    public DirectoryName directoryName = null;
    public EdiPartyName ediPartyName = null;
    public X400Address x400Address = null;
    public String uri = null;
    public String ipAddress = null;
    public String registeredId = null;

    public void decode(DerReader decoder) {
        int tag = decoder.readTag();

        switch (tag) {
        case 0xA0:
            otherName = new OtherName();
            otherName.decode(decoder, tag);
            break;
        case 0x81:
            rfc822Name = decoder.readString();
            break;
        case 0x82:
            dnsName = decoder.readString();
            break;
        case 0xA3:
            x400Address = new X400Address();
            x400Address.decode(decoder, tag);
            break;
        case 0xA4:
            decoder.beginConstructed(tag);
            // Explicit tag around the inner structure.
            directoryName = new DirectoryName();
            directoryName.decode(decoder);
            decoder.endConstructed();
            break;
        case 0xA5:
            ediPartyName = new EdiPartyName();
            ediPartyName.decode(decoder, tag);
            break;
        case 0x86:
            uri = decoder.readString();
            break;
        case 0x87:
            ipAddress = decoder.readAddress();
            break;
        case 0x88:
            registeredId = decoder.readOid();
            break;
        default:
            throw new ComponentException(446, "Unsupported GeneralName tag " + tag);
        }
    }

    public void encode(DerWriter encoder) {
        if (otherName != null) {
            otherName.encode(encoder, 0xA0);
        } else if (rfc822Name != null) {
            encoder.writeTagged(0x81, TextEncoding.toBytes(rfc822Name));
        } else if (dnsName != null) {
            encoder.writeTagged(0x82, TextEncoding.toBytes(dnsName));
        } else if (directoryName != null) {
            // Explicit tag around the inner structure.
            encoder.beginConstructed(0xA4);
            directoryName.encode(encoder);
            encoder.endConstructed();
        } else if (ediPartyName != null) {
            ediPartyName.encode(encoder, 0xA5);
        } else if (x400Address != null) {
            x400Address.encode(encoder, 0xA3);
        } else if (uri != null) {
            encoder.writeTagged(0x86, TextEncoding.toBytes(uri));
        } else if (ipAddress != null) {
            encoder.writeAddress(0x87, ipAddress);
        } else if (registeredId != null) {
            encoder.writeOid(0x88, registeredId);
        } else {
            throw new ComponentException(445, "GeneralName must be specified.");
        }
    }

    public static void decodeSequence(DerReader decoder,
                                      Vector<GeneralName> sequence) {
        decodeSequence(decoder, 0x30, sequence);
    }

    public static void decodeSequence(DerReader decoder,
                                      int tag,
                                      Vector<GeneralName> sequence) {
        decoder.beginConstructed(tag);
        while (decoder.hasMore()) {
            GeneralName gn = new GeneralName();
            gn.decode(decoder);
            sequence.add(gn);
        }
        decoder.endConstructed();
    }

    public static void encodeSequence(Vector<GeneralName> sequence,
                                      DerWriter encoder) {
        encodeSequence(sequence, 0x30, encoder);
    }

    public static void encodeSequence(Vector<GeneralName> sequence,
                                      int tag,
                                      DerWriter encoder) {
        encoder.beginConstructed(tag);
        int size = sequence.size();
        for (int i = 0; i < size; i++) {
            GeneralName gn = sequence.get(i);
            gn.encode(encoder);
        }
        encoder.endConstructed();
    }
}
