package CalreTro;

import java.util.ArrayList;
import java.util.Hashtable;

public class CreateMailFromDomainProcedure
		implements StoredProcedure, RequestListener
{

	@Override
	public void execute(
			ConnectionSettings configuration, TableResource resource,
			ProcedureCall procedure)
			throws ProviderException
	{
		RequestContext context= procedure.getContext();
		String emailDomainId= context
				.getParameter("EmailDomainId");
		String domain= context
				.getParameter("Domain");
		if (ConfigUtils.isNullOrEmpty(emailDomainId)
			|| ConfigUtils.isNullOrEmpty(domain))
			throw ProviderErrors.create(
				393219,
				"The following input parameters are required when executing the '{0}' stored procedure: {1}.",
				"CreateMailFromDomain",
				"'EmailDomainId', 'Domain'");

		TableDefinition definition= OAuthUtils
				.getTableDefinition(resource);
		String schemaName= ConfigUtils
				.firstNonEmpty(definition.getSchema(),
					configuration.getSchema());
		String environmentId= ConfigParser
				.getTableMetadata(configuration,
					definition.getCatalog(),
					schemaName, definition.getName())
				.getProperty("other:environmentId");
		String baseUrl= OAuthUtils
				.getApiBaseUrl(configuration);
		String url= ConfigUtils.format(
			baseUrl
				+ "/environments/{0}/emailDomains/{1}/mailFromDomain",
			new String[] { environmentId,
					emailDomainId });

		JsonBuilder jsonDocument= new JsonBuilder();
		jsonDocument.setCreateMissing(true);
		jsonDocument.set("/json/mailFrom/domain",
			domain, JsonValueType.STRING);

		ApiRequest builder= new ApiRequest(
				context, url,
				buildRequest(context));
		builder.setContentType("application/json");
		builder.setBody(jsonDocument.toString());

		builder.execute();
	}

	private ResponseParser buildRequest(
			RequestContext context)
			throws ProviderException
	{
		ResponseParser rb= new ResponseParser(context);
		rb.setListener(this);
		rb.setStrict(false);
		rb.setPathSeparator('/');
		rb.setFormat(ResponseParser.JSON_FORMAT);
		rb.setFlatten(false);
		rb.setValidate(false);

		// Add response schema definition.
		Hashtable<String, String> schema= new Hashtable<String, String>();
		schema.put("json/mailFrom/domain",
			"MailFromDomain");
		rb.setColumnMappings(schema);

		ArrayList<String> staticItems= new ArrayList<String>();
		staticItems.add("json");
		rb.setRootElements(staticItems);

		return rb;
	}

	@Override
	public void release(RequestContext context) throws ProviderException
	{
		context.release();
	}

}
