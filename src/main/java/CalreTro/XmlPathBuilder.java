/*
 * Builds an XML tree from a series of XPath-like paths with values, then serialises it. Each add
 * call splits the path on '/' and walks from the top-level nodes kept in rows down through
 * children. It creates missing elements, padding with empty siblings to reach an index such as
 * [2], and sets the value or @attribute at the last step. currentNode is the walk cursor for one
 * call and is reset to null afterwards, even on error. Row mode adds special handling for elements
 * named Row, and toString writes an optional XML declaration followed by every top-level node.
 */
package CalreTro;

import java.util.Vector;

public class XmlPathBuilder {

    private boolean xmlHeader = true;
    private boolean rowMode = false;
    private boolean pretty = true;
    /**
     * Top-level nodes in document order; in row mode it can be cut back to its first entry.
     */
    private Vector rows;
    /**
     * Walk cursor within one call; being null between calls makes each path start at the top
     * level.
     */
    private XmlNode currentNode;

    /**
     * Output buffer, reset by both toString and clear.
     */
    StringBuilder buffer = new StringBuilder();

    public XmlPathBuilder() {
        rows = new Vector();
    }

    public void addXPath(String xPath, String value) throws DriverException {
        addXPathWithIndex(xPath, value, true);
    }

    public void addXPathWithIndex(String xPath, String value, boolean indent) throws DriverException {
        try {
            String[] nodes = Util.split(xPath, false, '/');
            for (int ix = 0; ix < nodes.length; ix++) {
                String path = nodes[ix];
                // Empty segments, such as the one before the leading '/' in /a/b, are skipped.
                if (path.equals("")) {
                    continue;
                }
                String nodeName = getElementName(path);
                int nodeIndex = 0;
                if (path.indexOf('[') > -1) {
                    nodeIndex = getIndex(path);
                }
                String attrName = getAttributeName(path);
                if (currentNode == null) {
                    int matchIndex = 0;
                    for (int rowIx = 0; rowIx < rows.size(); rowIx++) {
                        XmlNode node = (XmlNode) rows.get(rowIx);
                        // In row mode, the first top-level node whose first child is Row is chosen
                        // whatever its name.
                        if ((rowMode && node.getChildren().size() > 0 && node.getChild(0).getName().equals("Row"))) {
                            currentNode = node;
                            break;
                        } else if (node.getName().equals(nodeName)) {
                            if (nodeIndex == matchIndex) {
                                currentNode = node;
                                break;
                            } else {
                                matchIndex++;
                            }

                        }
                    }
                    // Pads with empty top-level nodes: a[2] with no a yet adds two empty a nodes,
                    // and the node created below becomes the third.
                    while (!rowMode && matchIndex < nodeIndex) {
                        rows.add(new XmlNode(nodeName, "", "", null, indent));
                        matchIndex++;
                    }
                    if (currentNode == null) {
                        currentNode = new XmlNode(nodeName, value, attrName, null, indent);
                        rows.add(currentNode);
                    } else {
                        // An existing top-level node only takes an attribute; without @ its value
                        // is left unchanged.
                        if (!Util.isEmpty(attrName)) {
                            currentNode.setAttribute(attrName, value);
                        } else {
                            if (rowMode && nodeIndex > 0 && currentNode.getChild(0).getName().equals("Row")) {
                                XmlNode newRow = new XmlNode("Row", value, attrName, null, indent);
                                currentNode.addChild(newRow);
                                currentNode = newRow;
                            }

                        }
                    }
                } else {

                    int matchIndex = 0;
                    int siblingIndex = -1;
                    int matchedIx = -1;
                    int childIx = 0;
                    // Counts same-named children in siblingIndex, starting at -1, until the [n]-th
                    // is reached or the children run out; matchedIx ends on the last match.
                    // Children a,b,a with a[1] stop at index 2.
                    while (siblingIndex < nodeIndex && childIx < currentNode.getChildren().size()) {
                        if (currentNode.getChild(childIx).getName().equals(nodeName)) {
                            matchIndex = 1;
                            siblingIndex++;
                            matchedIx = childIx;
                        }
                        childIx++;
                    }
                    if (matchIndex == 0) {
                        // When rows holds exactly nodeIndex entries and the step is Row, every
                        // top-level node named like the cursor becomes a Row child of the first
                        // top-level node, and rows is then cut to that first node.
                        if (rowMode && rows.size() == nodeIndex && nodeName.equals("Row")) {
                            for (int rowIx = 0; rowIx < rows.size(); rowIx++) {
                                XmlNode node = (XmlNode) rows.get(rowIx);
                                if (node.getName().equals(currentNode.getName())) {
                                    XmlNode aRow = new XmlNode("Row", node.getValue());
                                    XmlNode table = (XmlNode) rows.get(0);
                                    table.addChild(aRow);
                                    siblingIndex++;
                                }
                            }
                            rows.setSize(1);
                        }

                        // Pads with empty siblings so the new node lands at position nodeIndex:
                        // a[2] with no a children adds two and then the third.
                        while (siblingIndex < nodeIndex - 1) {
                            XmlNode aNode = new XmlNode(nodeName, "", "", null, indent);
                            currentNode.addChild(aNode);
                            siblingIndex++;
                        }
                        // The value goes into the element text when no attribute is named, and
                        // otherwise into the attribute.
                        XmlNode aNode = new XmlNode(nodeName, (Util.isEmpty(attrName) ? value : ""), null, null, indent);
                        aNode.setAttribute(attrName, (!Util.isEmpty(attrName) ? value : ""));
                        currentNode.addChild(aNode);
                        currentNode = aNode;
                    } else if (siblingIndex == nodeIndex) {
                        // Only the last step writes the value or attribute and the indent;
                        // intermediate steps just descend.
                        if (ix == nodes.length - 1) {
                            currentNode = currentNode.getChild(matchedIx);
                            if (!Util.isEmpty(attrName)) {
                                currentNode.setAttribute(attrName, value);
                            } else {
                                currentNode.setValue(value);
                            }
                            currentNode.setIndent(indent);
                        } else {
                            currentNode = currentNode.getChild(matchedIx);
                        }
                    } else if (siblingIndex >= nodeIndex) {
                        throw Errors
                                .create(new ErrorInfo(ErrorCategory.DATA_SOURCE, 327685,
                                        "XPath index is invalid.  You have skipped a repeated element."));

                    } else {
                        // Some same-named children exist, but fewer than nodeIndex+1.
                        if (rowMode && nodeName.equals("Row")) {
                            XmlNode aNode = new XmlNode(nodeName, value, attrName, null, indent);
                            currentNode.addChild(aNode);
                            if (ix != nodes.length - 1) {
                                currentNode = aNode;
                            }
                        } else if (rowMode && nodeIndex > 0 && currentNode.getChild(0).getChildren().size() > 0 && currentNode.getChild(0).getChild(0).getName().equals("Row")) {
                            currentNode = currentNode.getChild(matchedIx);
                            XmlNode aNode = new XmlNode("Row", value, attrName, null, indent);
                            currentNode.addChild(aNode);
                            currentNode = aNode;
                        } else {
                            while (siblingIndex < nodeIndex - 1) {
                                XmlNode aNode = new XmlNode(nodeName, "", "", null, indent);
                                currentNode.addChild(aNode);
                                siblingIndex++;
                            }
                            XmlNode aNode = new XmlNode(nodeName, value, attrName, null, indent);
                            currentNode.addChild(aNode);
                            currentNode = aNode;

                        }
                    }
                }
            }
            // Reset so the next path starts from the top-level nodes again.
            currentNode = null;
        } catch (DriverException e) {
            // The cursor is reset on failure too, so a bad path leaves no walk state behind.
            currentNode = null;
            throw Errors.wrap(e,
                    new ErrorInfo(ErrorCategory.DATA_SOURCE, 327685, "Error adding XPath: " + e.getDetail()));
        }
    }

    /**
     * Disposes each top-level node, then empties rows and resets the cursor and the buffer.
     */
    public void clear() throws DriverException {
        for (int i = 0; i < rows.size(); i++) {
            ((XmlNode) rows.get(i)).dispose();
        }
        rows.clear();
        currentNode = null;
        buffer.setLength(0);
    }

    /**
     * Returns everything after the first '@', so b@id gives id, or "" when there is none.
     */
    private String getAttributeName(String path) {
        int attrIx = path.indexOf('@');
        if (attrIx == -1) {
            return "";
        }
        return path.substring(attrIx + 1);
    }

    /**
     * Parses the text between the first '[' and the first ']', so item[3] gives 3. A missing
     * bracket leaves the default 0, and non-numeric text throws.
     */
    private int getIndex(String path) throws DriverException {
        int nodeIndex = 0;
        int lBound = path.indexOf('[');
        int rBound = path.indexOf(']');
        String index = "0";
        if (lBound >= 0 && rBound >= 0) {
            index = path.substring(lBound + 1, rBound);
        }
        try {
            nodeIndex = Util.parseInt(index);
        } catch (Exception e) {
            throw Errors
                    .create(new ErrorInfo(ErrorCategory.DATA_SOURCE, 327685,
                            "Illegal XPath, predicate only supports indicies. XPath=" + path));
        }
        return nodeIndex;
    }

    private String getElementName(String path) {
        String elementName = "";
        int predIx = path.indexOf('[');
        if (predIx >= 0) {
            elementName = path.substring(0, predIx);
        } else if (path.indexOf('@') >= 0) {
            elementName = path.substring(0, path.indexOf('@'));
        } else {
            elementName = path;
        }
        return elementName;
    }

    public void setXmlHeader(boolean useHeader) {
        this.xmlHeader = useHeader;
    }

    public void setRowMode(boolean rowMode) {
        this.rowMode = rowMode;
    }

    /**
     * Rebuilds the text from scratch on each call; pretty stays true because no method changes it.
     */
    @Override
    public String toString() {
        buffer.setLength(0);
        if (xmlHeader) {
            buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        }
        for (int i = 0; i < rows.size(); i++) {
            ((XmlNode) rows.get(i)).write("", buffer, pretty);
        }
        return buffer.toString();
    }

}
