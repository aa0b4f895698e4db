package CalreTro;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class XmlStreamProcessorTest {

    private static final String XML = "<?xml version=\"1.0\"?><a x='1'>t &amp; u<!--c--><b/></a>";

    private static String copy(int source) throws Exception {
        XmlStreamProcessor p = new XmlStreamProcessor(null, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        p.outputStream = out;
        if (source == 0) {
            p.addBufferedInput("\uFEFF" + XML);
        } else if (source == 1) {
            File f = File.createTempFile("xsp", ".xml");
            f.deleteOnExit();
            Files.write(f.toPath(), XML.getBytes(StandardCharsets.UTF_8));
            p.addPendingString(f.getPath());
        } else {
            p.setInputStream(new ByteArrayInputStream(XML.getBytes(StandardCharsets.UTF_8)));
        }
        p.processPending();
        return out.toString("UTF-8");
    }

    @Test
    public void copiesTextFileAndStreamToOutput() throws Exception {
        for (int source = 0; source < 3; source++) {
            assertEquals(XML, copy(source));
        }
    }

    private static List<String> events(String... pieces) {
        List<String> events = new ArrayList<>();
        XmlStreamProcessor p = new XmlStreamProcessor(null, null);
        p.setMessageId(7);
        p.setListener(new XmlOutputListener() {
            public void onOutput(int id, String text) { events.add(id + ":" + text); }
            public void onComplete(int id) { events.add(id + ":done"); }
        });
        for (int i = 0; i < pieces.length; i++) {
            p.writeText(pieces[i], i == pieces.length - 1);
        }
        return events;
    }

    @Test
    public void writeTextGivesOutputPerEventThenComplete() {
        assertEquals("[7:<a>, 7:1, 7:</a>, 7:done]", events("<a>1</a>").toString());
    }

    @Test
    public void tokensSplitAcrossPiecesAreJoined() {
        assertEquals("[7:<!DOCTYPE a [<!ENTITY e 'x>'>]>, 7:<a y=\"p>q\">, 7:<![CDATA[<]]>, 7:<b/>, 7:, 7:</a>, 7: t, 7:done]",
                events("<!DOCTYPE a [<!ENT", "ITY e 'x>'>]><a y=\"p", ">q\"><![CDA", "TA[<]]", "><b/></a> t").toString());
    }

    @Test
    public void streamThatFailsLeavesNoOpenCopy() throws Exception {
        XmlStreamProcessor p = new XmlStreamProcessor(null, null);
        File first = File.createTempFile("xsp", ".xml"), second = File.createTempFile("xsp", ".xml");
        first.deleteOnExit();
        second.deleteOnExit();
        p.setWriteEnabled(true);
        p.addPendingString(first.getPath());
        p.setInputStream(new SequenceInputStream(new ByteArrayInputStream("<a>1".getBytes(StandardCharsets.UTF_8)),
                new InputStream() { public int read() throws IOException { throw new IOException("cut"); } }));
        try {
            p.processPending();
            org.junit.Assert.fail();
        } catch (ComponentException e) {
            assertEquals(305, e.getCode());
        }
        p.addPendingString(second.getPath());
        p.setInputStream(new ByteArrayInputStream("<b/>".getBytes(StandardCharsets.UTF_8)));
        p.processPending();
        assertEquals("<a>1|<b/>", Files.readString(first.toPath()) + "|" + Files.readString(second.toPath()));
    }

    @Test
    public void unreadableFileGives303() {
        XmlStreamProcessor p = new XmlStreamProcessor(null, null);
        p.addPendingString(new File("no-such-dir", "x.xml").getPath());
        try {
            p.processPending();
            org.junit.Assert.fail();
        } catch (ComponentException e) {
            assertEquals(303, e.getCode());
        }
    }
}
