package CalreTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class XmlPathBuilderTest {

    @Test
    public void buildsIndentedXmlFromXPaths() throws Exception {
        XmlPathBuilder b = new XmlPathBuilder();
        b.addXPath("/root/item/name", "A");
        b.addXPath("/root/item@id", "1");
        b.addXPath("/root/item[1]/name", "B");
        b.addXPath("/root/item[1]@id", "2");
        b.addXPath("/root/note[2]", "Z");
        assertEquals("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<root>\n  <item id=\"1\">\n    <name>A</name>\n  </item>\n"
                + "  <item id=\"2\">\n    <name>B</name>\n  </item>\n  <note/>\n  <note/>\n  <note>Z</note>\n</root>", b.toString());
        b.clear();
        b.addXPath("/r@a", "<&\">");
        assertEquals("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<r a=\"&lt;&amp;&quot;&gt;\"/>", b.toString());
    }

    @Test
    public void rowModeGroupsValuesIntoRows() throws Exception {
        XmlPathBuilder b = new XmlPathBuilder();
        b.setRowMode(true);
        b.setXmlHeader(false);
        b.addXPath("/Table/Row/Name", "A");
        b.addXPath("/Table/Row[1]/Name", "B");
        b.addXPath("/Table/Row[1]/Price", "9");
        b.addXPath("/Table[1]/Name", "C");
        b.addXPath("/Other/Row/Name", "D");
        assertEquals("\n<Table>\n  <Row>\n    <Name>D</Name>\n  </Row>\n  <Row>\n    <Name>B</Name>\n    <Price>9</Price>\n"
                + "  </Row>\n  <Row>\n    <Name>C</Name>\n  </Row>\n</Table>", b.toString());
    }

    @Test
    public void indexThatIsNotANumberIsAnError() throws Exception {
        XmlPathBuilder b = new XmlPathBuilder();
        b.setXmlHeader(false);
        b.addXPath("/root/item", "1");
        try {
            b.addXPath("/root/item[x]", "2");
            org.junit.Assert.fail();
        } catch (DriverException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Error adding XPath: Illegal XPath, predicate only supports indicies."));
        }
        b.addXPath("/root/other", "3");
        assertEquals("\n<root>\n  <item>1</item>\n  <other>3</other>\n</root>", b.toString());
    }
}
