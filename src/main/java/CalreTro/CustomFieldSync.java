package CalreTro;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

public class CustomFieldSync implements MetadataProvider, RowHandler {
   private final HashSet<String> usedNames = new HashSet();
   private OperationContext connection;
   private ConnectionProperties settings;
   private TableInfo metadata;
   private String baseUrl;
   private String schemaName;
   private String tableName;
   private boolean useSimpleNames;

   @Override
   public void loadMetadata(ConnectionProperties settings, QuerySource tableName, ProviderContext service) throws DriverException {
      this.connection = service.getContext();
      this.settings = settings;
      this.baseUrl = OAuthUtils.getCatalogName(this.connection, settings);
      this.schemaName = OAuthUtils.getSchemaName(this.connection, settings);
      this.tableName = this.connection.getParameter("TableName");
      this.metadata = TableInfoLoader.load(settings, this.baseUrl, this.schemaName, this.tableName, true, false);
      this.updateFieldMetadata();
      boolean flag = settings.getBoolean("IncludeCustomFields", true);
      if (flag && Util.isEqual(this.tableName, "Users")) {
         this.addCustomFields();
      }
   }

   private void updateFieldMetadata() throws DriverException {
      Iterator columns = ColumnStore.loadColumns(this.tableName, this.metadata.getProperty("rsb:filename"), this.settings).iterator();

      while(columns.hasNext()) {
         ColumnInfo.Builder columnBuilder = (ColumnInfo.Builder)columns.next();
         columnBuilder.catalog(this.baseUrl).schema(this.schemaName);
         String foreignKey = columnBuilder.foreignKey;
         // qualify the referenced table with the schema unless it is an Information table
         if (!Util.isEmpty(foreignKey) && !Util.startsWith(foreignKey, "Information.", true)) {
            columnBuilder.setForeignKey(this.schemaName + "." + foreignKey);
         }

         if (!columnBuilder.readOnly) {
            columnBuilder.property("IsInsertable", "true");
            boolean writable = !Util.toBoolean((String)columnBuilder.properties.get(Util.normalizeKey("other:requiredInCUD")), false) && Util.toBoolean((String)columnBuilder.properties.get(Util.normalizeKey("other:isUpdatable")), true);
            columnBuilder.property("IsUpdateable", Util.toText(writable));
         }

         ColumnStore.addColumn(columnBuilder.build(), this.connection, this.tableName);
      }

   }

   private void addCustomFields() throws DriverException {
      this.useSimpleNames = this.settings.getBoolean("UseSimpleNames", true);
      SchemaIdLookup schemaLookup = new SchemaIdLookup(this.connection, this.settings, this.metadata);
      String schemaId = schemaLookup.fetchSchemaId();
      String endpoint = "/environments/{0}/schemas/{1}/attributes";
      String endpointUrl = Util.format(endpoint, new String[]{this.metadata.getProperty("other:environmentId"), schemaId});
      String baseUrl = OAuthUtils.getApiBaseUrl(this.settings) + endpointUrl;
      JsonRowReader fetchStrategy = new JsonRowReader(this.connection);
      fetchStrategy.setCollectRows(false);
      fetchStrategy.setRowHandler(this);
      String jsonPath = "json/_embedded/attributes";
      Hashtable fieldMapping = new Hashtable();
      fieldMapping.put(jsonPath + "/enabled", "Enabled");
      fieldMapping.put(jsonPath + "/schemaType", "SchemaType");
      fieldMapping.put(jsonPath + "/displayName", "DisplayName");
      fieldMapping.put(jsonPath + "/type", "Type");
      fieldMapping.put(jsonPath + "/description", "Description");
      fieldMapping.put(jsonPath + "/name", "InternalName");
      fieldMapping.put(jsonPath + "/multiValued", "Multivalued");
      fetchStrategy.setColumnMapping(fieldMapping);
      fetchStrategy.setRowPath(jsonPath);
      HttpRequest downloader = new HttpRequest(this.connection, baseUrl, fetchStrategy);

      try {
         downloader.execute();
      } catch (DriverException ex) {
         rethrowMetadataError(ex, this.schemaName);
      }

   }

   @Override
   public void onRow(OperationContext record) throws DriverException {
      RowValues values = record.getValues();
      boolean isEnabled = Util.toBoolean(values.get("Enabled"), false);
      String schemaType = values.get("SchemaType");
      if (isEnabled && Util.isEqual(schemaType, "CUSTOM")) {
         String type = values.get("Type");
         String displayName = values.get("DisplayName");
         String name = OAuthUtils.formatIdentifier(this.useSimpleNames, displayName, this.usedNames);
         String id = values.get("InternalName");
         ColumnInfo.Builder columnBuilder = (new ColumnInfo.Builder()).catalog(this.baseUrl).schema(this.schemaName).table(this.tableName).name(name).dataType("string").description(values.get("Description")).internalName(id).property("other:relativeXPath", "/" + id).property("IsStandardColumn", "false").property("IsInsertable", "true").property("IsUpdateable", "true").property("IsRequired", "false");
         if (Util.isEqual(type, "JSON")) {
            columnBuilder.property("other:isAggregate", "true");
         } else if (Util.toBoolean(values.get("Multivalued"), false)) {
            columnBuilder.property("other:isPrimitiveArray", "true");
         }

         ColumnStore.addColumn(columnBuilder.build(), record, this.tableName);
      }

   }

   private static void rethrowMetadataError(DriverException exc, String schemaName) throws DriverException {
      String status = Errors.getStatusCode(exc);
      boolean isError = !Util.isEqual(status, "403");
      String message = Util.format("Failed to retrieve custom fields metadata for the `{0}`.`Users` table.", schemaName);
      throw Errors.wrap(exc, new ErrorInfo(ErrorCategory.METADATA, message)).setError(isError);
   }

   final class SchemaIdLookup implements RowHandler {
      private final OperationContext connection;
      private final ConnectionProperties settings;
      private final TableInfo metadata;
      private String schemaId;

      public SchemaIdLookup(OperationContext connection, ConnectionProperties settings, TableInfo metadata) {
         this.connection = connection;
         this.settings = settings;
         this.metadata = metadata;
      }

      public String fetchSchemaId() throws DriverException {
         String endpoint = "/environments/{0}/schemas";
         String endpointUrl = Util.format(endpoint, this.metadata.getProperty("other:environmentId"));
         String baseUrl = OAuthUtils.getApiBaseUrl(this.settings) + endpointUrl;
         JsonRowReader fetchStrategy = new JsonRowReader(this.connection);
         fetchStrategy.setCollectRows(false);
         fetchStrategy.setRowHandler(this);
         String jsonPath = "json/_embedded/schemas";
         Hashtable fieldMapping = new Hashtable();
         fieldMapping.put(jsonPath + "/id", "Id");
         fieldMapping.put(jsonPath + "/name", "Name");
         fetchStrategy.setColumnMapping(fieldMapping);
         fetchStrategy.setRowPath(jsonPath);
         HttpRequest downloader = new HttpRequest(this.connection, baseUrl, fetchStrategy);

         try {
            downloader.execute();
         } catch (DriverException ex) {
            CustomFieldSync.rethrowMetadataError(ex, this.metadata.getSchemaName());
         }

         return this.schemaId;
      }

      @Override
      public void onRow(OperationContext record) throws DriverException {
         RowValues values = record.getValues();
         String schemaName = values.get("Name");
         if (Util.isEmpty(this.schemaId) && Util.isEqual(schemaName, "User")) {
            this.schemaId = values.get("Id");
         }

      }
   }
}
