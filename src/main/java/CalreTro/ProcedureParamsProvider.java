package CalreTro;

/**
 Describes the parameters of the supported stored procedures.
 */
public class ProcedureParamsProvider implements SchemaProvider {
    private OperationContext context;
    private String catalogName;
    private String schemaName;
    private String procedureName;

    @Override
    public void populate(ConnectionProperties settings,
                         TableInfo tableDef, // not used for procedures
                         ProviderContext provider)
        throws DriverException
    {
        this.context = provider.getContext();

        catalogName = OAuthUtils.getCatalogName(this.context, settings);
        schemaName  = OAuthUtils.getSchemaName(this.context, settings);

        procedureName = this.context.getParameter("ProcedureName");

        if (Util.isEqual(procedureName, "RevokeUserScopeConsents")) {
            addParameter(new ProcedureParameter("UserId", "IN",
                    "string",
                    true,
                    "The identifier (UUID) of the user associated with the scope consent."
            ));
            addParameter(new ProcedureParameter("ScopeConsentId", "IN",
                    "string",
                    true,
                    "The identifier (UUID) of the scope consent given by the user."
            ));
            addParameter(new ProcedureParameter("Success", "RESULT_COLUMN",
                    "boolean",
                    false,
                    "Indicates whether the operation was successful."
            ));

        } else
        if (Util.isEqual(procedureName, "GetMailFromDomain")) {
            addParameter(new ProcedureParameter("EmailDomainId", "IN",
                    "string",
                    true,
                    "The identifier (UUID) of the trusted email domain. This is obtained from TrustedEmailDomains.Id."
            ));
            addParameter(new ProcedureParameter("Type", "RESULT_COLUMN",
                    "string",
                    false,
                    "The type of the MAIL FROM domain configuration."
            ));
            addParameter(new ProcedureParameter("Status", "RESULT_COLUMN",
                    "string",
                    false,
                    "The status of the MAIL from domain configuration"
            ));
            addParameter(new ProcedureParameter("Key", "RESULT_COLUMN",
                    "string",
                    false,
                    "The key of the MAIL from domain configuration"
            ));
            addParameter(new ProcedureParameter("Value", "RESULT_COLUMN",
                    "string",
                    false,
                    "The value of the MAIL from domain configuration"
            ));
            addParameter(new ProcedureParameter("MailFrom", "RESULT_COLUMN",
                    "string",
                    false,
                    "The domain where the MAIL is coming from"
            ));
            addParameter(new ProcedureParameter("Priority", "RESULT_COLUMN",
                    "int",
                    false,
                    "The priority of the MAIL from domain configuration"
            ));
        } else
        if (Util.isEqual(procedureName, "CreateMailFromDomain")) {
            addParameter(new ProcedureParameter("EmailDomainId", "IN",
                    "string",
                    true,
                    "The identifier (UUID) of the trusted email domain. This is obtained from TrustedEmailDomains.Id."
            ));
            addParameter(new ProcedureParameter("Domain", "IN",
                    "string",
                    true,
                    "The full name to use for the MAIL FROM domain, for example, 'p1notifications.example.com'."
            ));
            addParameter(new ProcedureParameter("MailFromDomain", "RESULT_COLUMN",
                    "string",
                    false,
                    "The configured MAIL FROM domain value."
            ));
        } else
        if (Util.isEqual(procedureName, "DeleteMailFromDomain")) {
            addParameter(new ProcedureParameter("EmailDomainId", "IN",
                    "string",
                    true,
                    "The identifier (UUID) of the trusted email domain. This is obtained from TrustedEmailDomains.Id."
            ));
            addParameter(new ProcedureParameter("Success", "RESULT_COLUMN",
                    "boolean",
                    false,
                    "Indicates whether the operation was successful."
            ));
        } else
        if (Util.isEqual(procedureName, "UpdateEnvironmentStatus")) {
            addParameter(new ProcedureParameter("EnvironmentId", "IN",
                    "string",
                    true,
                    "The identifier (UUID) of the environment whose status you want to update."
            ));
            addParameter(new ProcedureParameter("Status", "IN",
                    "string",
                    true,
                    "The new status of the environment.",
                    "ACTIVE,DELETE_PENDING"
            ));
            addParameter(new ProcedureParameter("LicenseId", "IN",
                    "string",
                    false,
                    "The identifier (UUID) of the license configured for the environment. This is required when setting the status to 'ACTIVE'."
            ));
            addParameter(new ProcedureParameter("Success", "RESULT_COLUMN",
                    "boolean",
                    false,
                    "Indicates whether the operation was successful."
            ));
        }
    }

    private void addParameter(ProcedureParameter procedureParameter)
        throws DriverException
    {
        // Write one row describing the parameter
        context.set("BaseCatalogName", catalogName);
        context.set("BaseSchemaName", schemaName);
        context.set("ProcedureName", procedureName);

        context.set("ParameterName", procedureParameter.name);
        context.set("Direction", procedureParameter.direction);
        context.set("DataTypeName", DataTypes.nameOf(DataTypes.typeOf(procedureParameter.dataType)));
        context.set("IsRequired", Util.toText(procedureParameter.required));
        context.set("Description", procedureParameter.description);
        context.set("Value", procedureParameter.defaultValue);

        context.commit();
    }

    class ProcedureParameter {
        final public String name;
        final public String direction;
        final public String dataType;
        final public boolean required;
        final public String description;
        final public String defaultValue;

        public ProcedureParameter(String name,
                                  String direction,
                                  String dataType,
                                  boolean required,
                                  String description,
                                  String defaultValue)
        {
            this.name = name;
            this.direction = direction;
            this.dataType = dataType;
            this.required = required;
            this.description = description;
            this.defaultValue = defaultValue;
        }

        public ProcedureParameter(String name,
                                  String direction,
                                  String dataType,
                                  boolean required,
                                  String description)
        {
            this(name, direction, dataType, required, description, null);
        }
    }
}
