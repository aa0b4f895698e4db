/*
 * Sends the Domain parameter as the mail-from domain of an email domain to a REST API and reads
 * the reply as rows. execute validates both inputs, resolves the environment id from table
 * metadata, and builds the URL and the JSON body. It then runs an HttpRequest whose response
 * reader comes from createResponseReader, with this object as the row handler.
 */
package CalreTro;

import java.util.ArrayList;
import java.util.Hashtable;

public class CreateMailFromDomainProcedure
		implements StoredProcedure, RowHandler
{

	@Override
	public void execute(
			ConnectionProperties configuration, QuerySource resource,
			ProviderContext procedure)
			throws DriverException
	{
		OperationContext context= procedure.getContext();
		String emailDomainId= context
				.getParameter("EmailDomainId");
		String domain= context
				.getParameter("Domain");
		// If Util.isEmpty reports either parameter as empty, error 393219 is raised before any
		// lookup or request is made.
		if (Util.isEmpty(emailDomainId)
			|| Util.isEmpty(domain))
			throw Errors.create(
				393219,
				"The following input parameters are required when executing the '{0}' stored procedure: {1}.",
				"CreateMailFromDomain",
				"'EmailDomainId', 'Domain'");

		TableReference definition= OAuthUtils
				.getTableDefinition(resource);
		String schemaName= Util
				.ifEmpty(definition.getSchema(),
					configuration.getSchema());
		String environmentId= ConfigParser
				.getTableMetadata(configuration,
					definition.getCatalog(),
					schemaName, definition.getName())
				.getProperty("other:environmentId");
		String baseUrl= OAuthUtils
				.getApiBaseUrl(configuration);
		// With environment id e1 and EmailDomainId d1, the URL is the base URL followed by
		// /environments/e1/emailDomains/d1/mailFromDomain.
		String url= Util.format(
			baseUrl
				+ "/environments/{0}/emailDomains/{1}/mailFromDomain",
			new String[] { environmentId,
					emailDomainId });

		JsonBuilder jsonDocument= new JsonBuilder();
		// Lets put create the intermediate json and mailFrom levels of the path.
		jsonDocument.setCreatePaths(true);
		jsonDocument.put("/json/mailFrom/domain",
			domain, JsonValueType.STRING);

		HttpRequest request= new HttpRequest(
				context, url,
				createResponseReader(context));
		request.setContentType("application/json");
		request.setBody(jsonDocument.toString());

		request.execute();
	}

	private JsonRowReader createResponseReader(
			OperationContext context)
			throws DriverException
	{
		JsonRowReader reader= new JsonRowReader(context);
		reader.setRowHandler(this);
		reader.setStrict(false);
		reader.setPathSeparator('/');
		reader.setFormat(JsonRowReader.JSON_FORMAT);
		reader.setFlatten(false);
		reader.setValidate(false);

		// Add response schema definition.
		Hashtable<String, String> schema= new Hashtable<String, String>();
		schema.put("json/mailFrom/domain",
			"MailFromDomain");
		reader.setColumnMapping(schema);

		ArrayList<String> rowPaths= new ArrayList<String>();
		rowPaths.add("json");
		reader.setRowPaths(rowPaths);

		return reader;
	}

	@Override
	public void onRow(OperationContext context) throws DriverException
	{
		// Each row the reader delivers is committed as soon as it is parsed.
		context.commit();
	}

}
