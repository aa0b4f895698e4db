package CalreTro;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

final class ColumnStore {

    private ColumnStore() {}

    static List<ColumnInfo.Builder> loadColumns(String table, String fileName, ConnectionProperties c) throws DriverException {
        List<ColumnInfo.Builder> columns = new ArrayList<>();
        Element info = TableInfoLoader.readInfo(fileName);
        NodeList attrs = info == null ? null : info.getElementsByTagName("attr");
        for (int i = 0; attrs != null && i < attrs.getLength(); i++) {
            Element attr = (Element) attrs.item(i);
            ColumnInfo.Builder column = new ColumnInfo.Builder().table(table).name(attr.getAttribute("name"))
                    .dataType(attr.getAttribute("xs:type")).description(attr.getAttribute("description"));
            column.readOnly = Util.toBoolean(attr.getAttribute("readonly"), false);
            column.key = Util.toBoolean(attr.getAttribute("key"), false);
            column.foreignKey = attr.getAttribute("references");
            NamedNodeMap attributes = attr.getAttributes();
            for (int j = 0; j < attributes.getLength(); j++) {
                if (attributes.item(j).getNodeName().startsWith("other:")) {
                    column.property(attributes.item(j).getNodeName(), attributes.item(j).getNodeValue());
                }
            }
            columns.add(column);
        }
        return columns;
    }

    static void addColumn(ColumnInfo column, OperationContext context, String table) throws DriverException {
        context.getValues().clear();
        context.set("CatalogName", column.catalog);
        context.set("SchemaName", column.schema);
        context.set("TableName", table);
        context.set("ColumnName", column.name);
        context.set("BaseColumnName", Util.ifEmpty(column.internalName, column.name));
        context.set("DataTypeName", DataTypes.nameOf(DataTypes.typeOf(column.dataType)));
        context.set("Description", column.description);
        context.set("IsKey", Util.toText(column.key));
        context.set("IsReadOnly", Util.toText(column.readOnly));
        context.set("ReferencedColumn", column.foreignKey);
        for (Map.Entry<String, String> p : column.properties.entrySet()) context.set(p.getKey(), p.getValue());
        context.commit();
    }
}
