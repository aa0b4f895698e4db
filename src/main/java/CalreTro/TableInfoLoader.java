package CalreTro;

import java.io.StringReader;
import java.util.Hashtable;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.xml.sax.InputSource;

final class TableInfoLoader {

    private TableInfoLoader() {}

    static TableInfo load(ConnectionProperties c, String catalog, String schema, String table,
            boolean resolveEnvironment, boolean required) throws DriverException {
        boolean information = Util.isEqual(schema, "Information");
        String fileName = (information ? "INFORMATION_" : "ENVIRONMENT_") + table.toUpperCase() + ".RSD";
        Map<String, String> properties = new Hashtable<>();
        Element info = readInfo(fileName);
        if (info == null && required) {
            throw Errors.create(0, "The table '{0}' was not found in the schema '{1}'.", table, schema);
        }
        if (info != null) {
            NamedNodeMap attributes = info.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                properties.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
            }
            properties.put("rsb:filename", fileName);
        }
        if (resolveEnvironment && !information) {
            String id = findEnvironmentId(c, schema);
            if (id != null) properties.put("other:environmentId", id);
        }
        return new TableInfo(Util.ifEmpty(properties.get("title"), table), schema, properties);
    }

    static Element readInfo(String fileName) throws DriverException {
        String script = EnvironmentSchema.forPingOne().getAttribute(fileName);
        if (script == null) return null;
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(script))).getDocumentElement();
            return (Element) root.getElementsByTagName("rsb:info").item(0);
        } catch (Exception e) {
            throw Errors.fromThrowable(e);
        }
    }

    private static String findEnvironmentId(ConnectionProperties c, String schema) throws DriverException {
        OperationContext context = new ProviderContext().getContext();
        context.setAttribute("connection", c);
        String[] id = new String[1];
        JsonRowReader reader = new JsonRowReader(context);
        reader.setRowPath("json/_embedded/environments");
        Hashtable<String, String> mapping = new Hashtable<>();
        mapping.put("json/_embedded/environments/id", "Id");
        mapping.put("json/_embedded/environments/name", "Name");
        reader.setColumnMapping(mapping);
        reader.setRowHandler(row -> {
            if (id[0] == null && Util.isEqual(row.getValues().get("Name"), schema)) id[0] = row.getValues().get("Id");
        });
        new HttpRequest(context, OAuthUtils.getApiBaseUrl(c) + "/environments", reader).execute();
        return id[0];
    }
}
