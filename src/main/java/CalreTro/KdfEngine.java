package CalreTro;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class KdfEngine extends ComponentEngine {

    private static final String[] HASHES = {"SHA-1", "SHA-224", "SHA-256", "SHA-384", "SHA-512"};

    private final List<String> entries = new ArrayList<>();
    private byte[] output = ByteArrays.EMPTY;

    KdfEngine(KdfCallback events, Object sync) {
    }

    void setEncoded(boolean v) { set("Encoded", v); }
    void setOutputFormat(int v) { set("OutputFormat", v); }
    void setIterations(int v) { set("Iterations", v); }
    void setKeyEncoded(boolean v) { set("KeyEncoded", v); }
    void setSalt(byte[] v) { set("Salt", v); }
    void setSeed(byte[] v) { set("Seed", v); }
    void setHashAlgorithm(int v) { set("HashAlgorithm", v); }
    void setLabel(String v) { set("Label", v); }
    void setKey(byte[] v) { set("Key", v); }
    void setContext(byte[] v) { set("Context", v); }
    void setAlgorithm(String v) { set("Algorithm", v); }
    void setKeyLength(int v) { set("KeyLength", v); }
    void setPassword(String v) { set("Password", v); }
    void setAppendCounter(boolean v) { set("AppendCounter", v); }
    void setCounterFirst(boolean v) { set("CounterFirst", v); }

    String getEncoding() {
        return "UTF-8";
    }

    List<String> getEntries() {
        return entries;
    }

    byte[] getOutput() {
        return output;
    }

    void flush() {
        String algorithm = config("Algorithm");
        int counter;
        if (algorithm.equalsIgnoreCase("KDF2")) counter = 1;
        else if (algorithm.equalsIgnoreCase("KDF1")) counter = 0;
        else throw new ComponentException(1, Util.format("Unsupported algorithm: {0}", algorithm));
        int hash = Integer.parseInt(config("HashAlgorithm"));
        if (hash < 0 || hash >= HASHES.length) throw new ComponentException(2, Util.format("Unsupported hash algorithm: {0}", hash));
        Object key = get("Key");
        byte[] z = key instanceof byte[] ? (byte[]) key : Util.toBytes(config("Key"), getEncoding());
        byte[] info = Util.toBytes(String.join("", entries), getEncoding());
        boolean counterFirst = Boolean.parseBoolean(config("CounterFirst"));
        boolean appendCounter = Boolean.parseBoolean(config("AppendCounter"));
        int length = Integer.parseInt(config("KeyLength"));
        try {
            MessageDigest md = MessageDigest.getInstance(HASHES[hash]);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while (out.size() < length) {
                byte[] c = {(byte) (counter >>> 24), (byte) (counter >>> 16), (byte) (counter >>> 8), (byte) counter};
                if (counterFirst) md.update(c);
                md.update(z);
                if (!counterFirst && !appendCounter) md.update(c);
                md.update(info);
                if (appendCounter && !counterFirst) md.update(c);
                out.write(md.digest(), 0, md.getDigestLength());
                counter++;
            }
            output = Arrays.copyOf(out.toByteArray(), length);
        } catch (NoSuchAlgorithmException e) {
            throw new ComponentException(e);
        }
    }
}
