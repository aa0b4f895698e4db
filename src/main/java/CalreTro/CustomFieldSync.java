/*
 * Builds column metadata for a table: it loads the stored columns, fills in catalog, schema,
 * qualified foreign keys and insert/update flags, and registers each column. For the Users table,
 * unless IncludeCustomFields is off, it makes two REST calls. SchemaIdLookup first lists the
 * environment's schemas and keeps the id of the one named User. The attributes of that schema are
 * then streamed row by row into onRow, which registers enabled custom attributes as extra string
 * columns. loadMetadata must run first, since it sets the fields that onRow reads.
 */
package CalreTro;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

public class CustomFieldSync implements MetadataProvider, RowHandler {
   /**
    * Shared across all onRow calls of this instance and passed to formatIdentifier with each
    * display name.
    */
   private final HashSet<String> usedNames = new HashSet();
   private OperationContext context;
   private ConnectionProperties settings;
   private TableInfo metadata;
   private String catalogName;
   private String schemaName;
   private String tableName;
   private boolean useSimpleNames;

   @Override
   public void loadMetadata(ConnectionProperties settings, QuerySource source, ProviderContext provider) throws DriverException {
      this.context = provider.getContext();
      this.settings = settings;
      this.catalogName = OAuthUtils.getCatalogName(this.context, settings);
      this.schemaName = OAuthUtils.getSchemaName(this.context, settings);
      this.tableName = this.context.getParameter("TableName");
      // updateFieldMetadata reads the rsb:filename property of this metadata, so the metadata has
      // to be loaded first.
      this.metadata = TableInfoLoader.load(settings, this.catalogName, this.schemaName, this.tableName, true, false);
      this.updateFieldMetadata();
      boolean includeCustomFields = settings.getBoolean("IncludeCustomFields", true);
      if (includeCustomFields && Util.isEqual(this.tableName, "Users")) {
         this.addCustomFields();
      }
   }

   private void updateFieldMetadata() throws DriverException {
      Iterator columns = ColumnStore.loadColumns(this.tableName, this.metadata.getProperty("rsb:filename"), this.settings).iterator();

      while(columns.hasNext()) {
         ColumnInfo.Builder columnBuilder = (ColumnInfo.Builder)columns.next();
         columnBuilder.catalog(this.catalogName).schema(this.schemaName);
         String foreignKey = columnBuilder.foreignKey;
         // qualify the referenced table with the schema unless it is an Information table
         if (!Util.isEmpty(foreignKey) && !Util.startsWith(foreignKey, "Information.", true)) {
            // For example, foreign key Orders in schema Sales becomes Sales.Orders.
            columnBuilder.setForeignKey(this.schemaName + "." + foreignKey);
         }

         // Read-only columns get neither flag. A writable column is updateable only when
         // requiredInCUD is not true and isUpdatable is not false; with both properties absent,
         // the defaults give true.
         if (!columnBuilder.readOnly) {
            columnBuilder.property("IsInsertable", "true");
            boolean writable = !Util.toBoolean(columnBuilder.properties.get(Util.normalizeKey("other:requiredInCUD")), false) && Util.toBoolean(columnBuilder.properties.get(Util.normalizeKey("other:isUpdatable")), true);
            columnBuilder.property("IsUpdateable", Util.toText(writable));
         }

         ColumnStore.addColumn(columnBuilder.build(), this.context, this.tableName);
      }

   }

   private void addCustomFields() throws DriverException {
      this.useSimpleNames = this.settings.getBoolean("UseSimpleNames", true);
      SchemaIdLookup schemaLookup = new SchemaIdLookup(this.context, this.settings, this.metadata);
      String schemaId = schemaLookup.fetchSchemaId();
      String endpoint = "/environments/{0}/schemas/{1}/attributes";
      String endpointUrl = Util.format(endpoint, new String[]{this.metadata.getProperty("other:environmentId"), schemaId});
      String url = OAuthUtils.getApiBaseUrl(this.settings) + endpointUrl;
      JsonRowReader reader = new JsonRowReader(this.context);
      // Rows are not collected; the reader hands each one to this object's onRow.
      reader.setCollectRows(false);
      reader.setRowHandler(this);
      String jsonPath = "json/_embedded/attributes";
      // Maps JSON paths under the attributes array to the column names that onRow reads.
      Hashtable fieldMapping = new Hashtable();
      fieldMapping.put(jsonPath + "/enabled", "Enabled");
      fieldMapping.put(jsonPath + "/schemaType", "SchemaType");
      fieldMapping.put(jsonPath + "/displayName", "DisplayName");
      fieldMapping.put(jsonPath + "/type", "Type");
      fieldMapping.put(jsonPath + "/description", "Description");
      fieldMapping.put(jsonPath + "/name", "InternalName");
      fieldMapping.put(jsonPath + "/multiValued", "Multivalued");
      reader.setColumnMapping(fieldMapping);
      reader.setRowPath(jsonPath);
      HttpRequest request = new HttpRequest(this.context, url, reader);

      try {
         request.execute();
      } catch (DriverException ex) {
         // rethrowMetadataError always throws, so a failed request never returns normally.
         rethrowMetadataError(ex, this.schemaName);
      }

   }

   @Override
   public void onRow(OperationContext record) throws DriverException {
      RowValues values = record.getValues();
      boolean isEnabled = Util.toBoolean(values.get("Enabled"), false);
      String schemaType = values.get("SchemaType");
      // Only attributes with Enabled true and SchemaType CUSTOM become columns; a missing Enabled
      // counts as false.
      if (isEnabled && Util.isEqual(schemaType, "CUSTOM")) {
         String type = values.get("Type");
         String displayName = values.get("DisplayName");
         String name = OAuthUtils.formatIdentifier(this.useSimpleNames, displayName, this.usedNames);
         String id = values.get("InternalName");
         // Every custom column is a non-required, insertable and updateable string whose relative
         // XPath is the internal name; for example, id favColor gives /favColor.
         ColumnInfo.Builder columnBuilder = (new ColumnInfo.Builder()).catalog(this.catalogName).schema(this.schemaName).table(this.tableName).name(name).dataType("string").description(values.get("Description")).internalName(id).property("other:relativeXPath", "/" + id).property("IsStandardColumn", "false").property("IsInsertable", "true").property("IsUpdateable", "true").property("IsRequired", "false");
         // A JSON type marks the column as aggregate and takes precedence over Multivalued, which
         // otherwise marks it as a primitive array.
         if (Util.isEqual(type, "JSON")) {
            columnBuilder.property("other:isAggregate", "true");
         } else if (Util.toBoolean(values.get("Multivalued"), false)) {
            columnBuilder.property("other:isPrimitiveArray", "true");
         }

         // Registered with the row's context rather than the context saved in loadMetadata.
         ColumnStore.addColumn(columnBuilder.build(), record, this.tableName);
      }

   }

   /**
    * Always throws a METADATA-category wrapper of the exception. A 403 status is flagged with
    * setError(false); any other status is flagged with true.
    */
   private static void rethrowMetadataError(DriverException exc, String schemaName) throws DriverException {
      String status = Errors.getStatusCode(exc);
      boolean isError = !Util.isEqual(status, "403");
      String message = Util.format("Failed to retrieve custom fields metadata for the `{0}`.`Users` table.", schemaName);
      throw Errors.wrap(exc, new ErrorInfo(ErrorCategory.METADATA, message)).setError(isError);
   }

   /**
    * Has its own onRow, so schema rows never reach the outer handler that builds attribute
    * columns.
    */
   final class SchemaIdLookup implements RowHandler {
      private final OperationContext context;
      private final ConnectionProperties settings;
      private final TableInfo metadata;
      private String schemaId;

      public SchemaIdLookup(OperationContext context, ConnectionProperties settings, TableInfo metadata) {
         this.context = context;
         this.settings = settings;
         this.metadata = metadata;
      }

      /**
       * Returns null when no row carries the name User.
       */
      public String fetchSchemaId() throws DriverException {
         String endpoint = "/environments/{0}/schemas";
         String endpointUrl = Util.format(endpoint, this.metadata.getProperty("other:environmentId"));
         String url = OAuthUtils.getApiBaseUrl(this.settings) + endpointUrl;
         JsonRowReader reader = new JsonRowReader(this.context);
         reader.setCollectRows(false);
         reader.setRowHandler(this);
         String jsonPath = "json/_embedded/schemas";
         Hashtable fieldMapping = new Hashtable();
         fieldMapping.put(jsonPath + "/id", "Id");
         fieldMapping.put(jsonPath + "/name", "Name");
         reader.setColumnMapping(fieldMapping);
         reader.setRowPath(jsonPath);
         HttpRequest request = new HttpRequest(this.context, url, reader);

         try {
            request.execute();
         } catch (DriverException ex) {
            // Reports the schema name from the table metadata, not the settings-derived schemaName
            // field.
            CustomFieldSync.rethrowMetadataError(ex, this.metadata.getSchemaName());
         }

         return this.schemaId;
      }

      @Override
      public void onRow(OperationContext record) throws DriverException {
         RowValues values = record.getValues();
         String schemaName = values.get("Name");
         // The first row named User wins; later matches are ignored because schemaId is no longer
         // empty.
         if (Util.isEmpty(this.schemaId) && Util.isEqual(schemaName, "User")) {
            this.schemaId = values.get("Id");
         }

      }
   }
}
