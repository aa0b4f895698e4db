package CalreTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

public class ElementNodeTest {

    @Test
    public void copyIsDeep() {
        ElementNode root = new ElementNode("root", "");
        root.namespace = "urn:x";
        root.prefix = "x";
        root.children.add(new ElementNode("child", "v"));
        ElementAttribute a = new ElementAttribute();
        a.name = "id";
        a.value = "1";
        root.attributes.add(a);
        ElementNode copy = root.copy();
        root.children.get(0).value = "changed";
        a.value = "2";
        assertEquals("v", copy.children.get(0).value);
        assertEquals("urn:x x", copy.namespace + " " + copy.prefix);
        assertEquals("id", copy.attributes.get(0).name);
        assertEquals("1", copy.attributes.get(0).value);
        assertNotSame(root.children.get(0), copy.children.get(0));
    }
}
