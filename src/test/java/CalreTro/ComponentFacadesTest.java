package CalreTro;

import static org.junit.Assert.*;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import org.junit.Test;

public class ComponentFacadesTest {

    @Test
    public void facadesAnswerWithTheirDefaults() {
        As4Client as4 = new As4Client();
        assertEquals("AES128GCM", as4.getProperty("EncryptionAlgorithm"));
        assertEquals("60", as4.getProperty("Timeout"));
        assertEquals("http://docs.oasis-open.org/ebxml-msg/as4/200902/service", as4.getProperty("Service"));
        assertEquals("4", new SettingsClient().getProperty("KeyType"));
        assertEquals("0", new ConfiguredSessionAdapter().translate("Timeout"));
        SshConfig ssh = new SshConfig();
        assertEquals("22", ssh.translate("Port"));
        assertEquals("none,zlib", ssh.translate("CompressionAlgorithms"));
        assertEquals("2", new SshSessionAdapter().translate("AuthMode"));
        assertEquals("60", new DelegatingHandler().readValue("Timeout"));
        assertEquals("88", new MessageForwarder().transform("Port"));
        assertEquals("KDF2", new KdfCipherWrapper().decrypt("algorithm"));
        assertEquals("", as4.getProperty("NoSuchSetting"));

        ClientAdapter client = new ClientAdapter();
        assertEquals("60", client.execute("Timeout"));
        assertEquals("", client.execute("Timeout=30"));
        assertEquals("30", client.execute("timeout"));
    }

    @Test
    public void requestsReachTheEngine() throws Exception {
        As4Client as4 = new As4Client();
        as4.submit("<x/>");
        as4.addPayload(0, "p1", "text/xml", "a.xml");
        List<EngineRequest> sent = ((As4Engine) engine(as4, "instance")).requests;
        assertEquals(Arrays.asList("<x/>", "p1"), Arrays.asList(sent.get(0).text, sent.get(1).text));

        ClientAdapter client = new ClientAdapter();
        client.sendCommand("ls");
        assertEquals("ls", ((TerminalClient) engine(client, "client")).requests.get(0).text);

        DelegatingHandler handler = new DelegatingHandler();
        handler.writeText("t");
        handler.writeElement(3, "e", "ns", "a");
        List<EngineRequest> written = ((Engine) engine(handler, "engine")).requests;
        assertEquals("t", written.get(0).text);
        assertEquals(3, written.get(1).code);
        assertEquals("a", written.get(1).id);
    }

    private static Object engine(Object facade, String field) throws Exception {
        Field f = facade.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(facade);
    }

    private static final Set<String> OPERATIONS = Set.of("getProperty", "submit", "addPayload", "sendCommand", "execute",
            "translate", "readValue", "writeText", "writeElement", "transform", "setMode", "getOutput", "setKey",
            "addEntry", "decrypt", "flush", "unescape");

    // Facades forwarding an event to a listener method of another name.
    private static final Map<String, String> FORWARDED_AS = Map.of("ClientAdapter.b_(String)", "a",
            "SshSessionAdapter.b(String)", "c", "SshSessionAdapter.c(String)", "b");

    @Test
    public void eventsReachTheListenerOnlyWhenSet() throws Exception {
        Class<?>[] facades = {As4Client.class, SettingsClient.class, ClientAdapter.class, ConfiguredSessionAdapter.class,
                SshConfig.class, SshSessionAdapter.class, DelegatingHandler.class, MessageForwarder.class,
                KdfCipherWrapper.class, XmlParserAdapter.class, SchemaParserAdapter.class};
        for (Class<?> type : facades) {
            Constructor<?> ctor = Arrays.stream(type.getConstructors()).filter(c -> c.getParameterCount() == 1).findFirst().get();
            Class<?> listenerType = ctor.getParameterTypes()[0];
            List<Object[]> received = new ArrayList<>();
            List<String> names = new ArrayList<>();
            Object listener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[]{listenerType},
                    (proxy, method, args) -> names.add(method.getName()) && received.add(args == null ? new Object[0] : args));
            Object withListener = ctor.newInstance(listener);
            Object without = ctor.newInstance((Object) null);
            int events = 0;
            for (Method m : type.getDeclaredMethods()) {
                if (OPERATIONS.contains(m.getName()) || !java.lang.reflect.Modifier.isPublic(m.getModifiers())) continue;
                Object[] args = Arrays.stream(m.getParameterTypes()).map(ComponentFacadesTest::sample).toArray();
                m.invoke(without, args);
                m.invoke(withListener, args);
                String key = type.getSimpleName() + "." + m.getName()
                        + Arrays.stream(m.getParameterTypes()).map(Class::getSimpleName).collect(Collectors.joining(",", "(", ")"));
                assertEquals(key, FORWARDED_AS.getOrDefault(key, m.getName()), names.get(events));
                assertArrayEquals(key, args, received.get(events++));
            }
            assertEquals(type.getName(), events, received.size());
            assertTrue(events > 0);
        }
    }

    private static Object sample(Class<?> t) {
        if (t == int.class) return 7;
        if (t == long.class) return 8L;
        if (t == boolean.class) return true;
        if (t == String.class) return "s";
        if (t == byte[].class) return new byte[]{1};
        if (t == String[].class) return new String[]{"a"};
        return new boolean[]{false};
    }

    @Test
    public void unescapeDecodesEntities() {
        String escaped = "&lt;a href=&quot;x&quot;&gt;AT&amp;T&#33;&#x41;&apos; &unknown; &#xZZ; &amp;lt; &";
        String expected = "<a href=\"x\">AT&T!A' &unknown; &#xZZ; &lt; &";
        assertEquals(expected, new XmlParserAdapter().unescape(escaped));
        assertEquals(expected, new SchemaParserAdapter().unescape(escaped));
    }
}
