package CalreTro;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class EnvironmentSchema {
    private static Hashtable<String, Hashtable<String, String>> environmentSchemas = new Hashtable<>();
    private static Hashtable<String, List<String[]>> columnsByTable = new Hashtable<>();

    private Hashtable<String, String> attributes = new Hashtable<>();
    private List<String[]> rows = new ArrayList<>();

    private EnvironmentSchema() {}

    public String getAttribute(String name) {
        String result = null;
        if(name != null && name.length() > 0) {
            String normalized = name.toUpperCase();
            if(this.attributes.containsKey(normalized)) result = this.attributes.get(normalized);
        }
        return result;
    }

    public List<String[]> getRows() {
        return this.rows;
    }

    public boolean hasAttribute(String name) {
        return this.getAttribute(name) != null;
    }

    public String[] getAttributeNames() {
        Enumeration<String> names = this.attributes.keys();
        String[] columns = new String[this.attributes.size()];
        int count = 0;
        while(names.hasMoreElements()) {
            String name = names.nextElement();
            columns[count++] = name;
        }
        return columns;
    }

    public static EnvironmentSchema forPingOne() throws SchemaException {
        return EnvironmentSchema.forEnvironment("PingOne");
    }

    public static boolean hasEnvironment(String name) {
        String schemaName = name.toUpperCase();
        return EnvironmentSchema.environmentSchemas.containsKey(schemaName);
    }

    public static EnvironmentSchema forEnvironment(String environmentName) throws SchemaException {
        String schemaName = environmentName.toUpperCase();
        EnvironmentSchema instance = new EnvironmentSchema();
        if(EnvironmentSchema.environmentSchemas.containsKey(schemaName)) {
            instance.attributes = EnvironmentSchema.environmentSchemas.get(schemaName);
            instance.rows = EnvironmentSchema.columnsByTable.get(schemaName);
        }
        return instance;
    }

    private static void registerDefaults() {
        ArrayList<String[]> rows;
        String schemaName;
        schemaName = "PingOne".toUpperCase();
        rows = new ArrayList<>();
        EnvironmentSchema.columnsByTable.put(schemaName, rows);
        EnvironmentSchema.addTableDefinitions(rows);
    }

    // Each entry: object type ("TABLE" or "VIEW") followed by key/value pairs.
    private static void addTableDefinitions(List<String[]> rows) {
        rows.add(new String[]{"TABLE", "title", "AdminRoles", "description", "The built-in and custom administrator roles in the environment.", "other:isInternal", "true", "other:readPaths", "/roles;/roles/{id}", "other:readAllXPaths", "json/_embedded/roles", "other:createPath", "/roles", "other:updatePath", "/roles/{id}", "other:deletePath", "/roles/{id}", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        rows.add(new String[]{"VIEW", "title", "Agreements", "description", "The agreements in the environment.", "other:isInternal", "true", "other:readPaths", "/agreements;/agreements/{id}", "other:readAllXPaths", "json/_embedded/agreements", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "ApplicationAccessControlGroups", "description", "The application access control configurations for groups.", "other:isInternal", "true", "other:readPaths", "/applications;/applications/{applicationId}", "other:readAllXPaths", "json/_embedded/applications;json/_embedded/applications/accessControl/group/groups", "other:readOneXPaths", "json;json/accessControl/group/groups", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"TABLE", "title", "ApplicationAdminRoleAssignments", "description", "The administrator role assignments of the application.", "other:isInternal", "true", "other:readPaths", "/applications/{applicationId}/roleAssignments", "other:readAllXPaths", "json/_embedded/roleAssignments", "other:createPath", "/applications/{applicationId}/roleAssignments", "other:deletePath", "/applications/{applicationId}/roleAssignments/{id}", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "true"});
        rows.add(new String[]{"TABLE", "title", "ApplicationAttributeMappings", "description", "The attribute mappings configured for the application.", "other:isInternal", "true", "other:readPaths", "/applications/{applicationId}/attributes;/applications/{applicationId}/attributes/{id}", "other:readAllXPaths", "json/_embedded/attributes", "other:createPath", "/applications/{applicationId}/attributes", "other:updatePath", "/applications/{applicationId}/attributes/{id}", "other:deletePath", "/applications/{applicationId}/attributes/{id}", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        rows.add(new String[]{"TABLE", "title", "ApplicationAuthenticationPolicyAssignments", "description", "The authentication (sign-on) policy assignments of the application.", "other:isInternal", "true", "other:readPaths", "/applications/{applicationId}/signOnPolicyAssignments", "other:readAllXPaths", "json/_embedded/signOnPolicyAssignments", "other:createPath", "/applications/{applicationId}/signOnPolicyAssignments", "other:deletePath", "/applications/{applicationId}/signOnPolicyAssignments/{id}", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "true"});
        rows.add(new String[]{"VIEW", "title", "ApplicationGrants", "description", "The scopes (OAuth) granted to the OIDC application for each resource.", "other:isInternal", "true", "other:readPaths", "/applications/{oidcApplicationId}/grants", "other:readAllXPaths", "json/_embedded/grants", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"TABLE", "title", "ApplicationMetadata", "description", "The user-defined custom metadata associated with the application.", "other:isInternal", "true", "other:readPaths", "/applications/{applicationId}/metadata", "other:readAllXPaths", "json", "other:deletePath", "/applications/{applicationId}/metadata", "other:isInsertable", "false", "other:isUpdateable", "true", "other:isDeletable", "true"});
        rows.add(new String[]{"VIEW", "title", "Applications", "description", "General information on all the applications (regardless of protocol) in the environment.", "other:isInternal", "true", "other:readPaths", "/applications;/applications/{id}", "other:readAllXPaths", "json/_embedded/applications", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "AuthenticationPolicies", "description", "The authentication (sign-on) policies in the environment.", "other:isInternal", "true", "other:readPaths", "/signOnPolicies;/signOnPolicies/{id}", "other:readAllXPaths", "json/_embedded/signOnPolicies", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"TABLE", "title", "GroupAdminRoleAssignments", "description", "The administrator role assignments of the group.", "other:isInternal", "true", "other:readPaths", "/groups/{groupId}/roleAssignments", "other:readAllXPaths", "json/_embedded/roleAssignments", "other:createPath", "/groups/{groupId}/roleAssignments", "other:deletePath", "/groups/{groupId}/roleAssignments/{id}", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "true"});
        rows.add(new String[]{"TABLE", "title", "Groups", "description", "The groups in the environment.", "other:isInternal", "true", "other:readPaths", "/groups;/groups/{id}?include=totalMemberCounts", "other:readAllXPaths", "json/_embedded/groups", "other:createPath", "/groups", "other:updatePath", "/groups/{id}", "other:deletePath", "/groups/{id}", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        rows.add(new String[]{"VIEW", "title", "IdentityProviderAttributeMappings", "description", "The attribute mappings configured for the identity provider.", "other:isInternal", "true", "other:readPaths", "/identityProviders/{identityProviderId}/attributes", "other:readAllXPaths", "json/_embedded/attributes", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "IdentityProviders", "description", "The identity providers in the environment.", "other:isInternal", "true", "other:readPaths", "/identityProviders;/identityProviders/{id}", "other:readAllXPaths", "json/_embedded/identityProviders", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"TABLE", "title", "InboundTrafficPolicies", "description", "The inbound traffic policies in the environment.", "other:isInternal", "true", "other:readPaths", "/inboundTrafficPolicies;/inboundTrafficPolicies/{id}", "other:readAllXPaths", "json/_embedded/inboundTrafficPolicies", "other:createPath", "/inboundTrafficPolicies", "other:updatePath", "/inboundTrafficPolicies/{id}", "other:deletePath", "/inboundTrafficPolicies/{id}", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        rows.add(new String[]{"TABLE", "title", "OIDCApplications", "description", "The OIDC-protocol applications in the environment.", "other:isInternal", "true", "other:readPaths", "/applications;/applications/{id}", "other:readAllXPaths", "json/_embedded/applications", "other:createPath", "/applications", "other:updatePath", "/applications/{id}", "other:deletePath", "/applications/{id}", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        rows.add(new String[]{"TABLE", "title", "ParentGroupAssociations", "description", "The parent groups associations of the group.", "other:isInternal", "true", "other:readPaths", "/groups/{groupId}/memberOfGroups", "other:readAllXPaths", "json/_embedded/groupMemberships", "other:createPath", "/groups/{groupId}/memberOfGroups", "other:deletePath", "/groups/{groupId}/memberOfGroups/{parentGroupId}", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "true"});
        rows.add(new String[]{"VIEW", "title", "PasswordPolicies", "description", "The password policies in the environment.", "other:isInternal", "true", "other:readPaths", "/passwordPolicies;/passwordPolicies/{id}", "other:readAllXPaths", "json/_embedded/passwordPolicies", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"TABLE", "title", "Populations", "description", "The populations in the environment.", "other:isInternal", "true", "other:readPaths", "/populations;/populations/{id}", "other:createPath", "/populations", "other:updatePath", "/populations/{id}", "other:deletePath", "/populations/{id}", "other:readAllXPaths", "json/_embedded/populations", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        rows.add(new String[]{"TABLE", "title", "ResourceAttributeMappings", "description", "The attribute mappings configured for the application.", "other:isInternal", "true", "other:readPaths", "/resources/{resourceId}/attributes;/resources/{resourceId}/attributes/{id}", "other:readAllXPaths", "json/_embedded/attributes", "other:createPath", "/resources/{resourceId}/attributes", "other:updatePath", "/resources/{resourceId}/attributes/{id}", "other:deletePath", "/resources/{resourceId}/attributes/{id}", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        rows.add(new String[]{"TABLE", "title", "Resources", "description", "The resources in the environment.", "other:isInternal", "true", "other:readPaths", "/resources;/resources/{id}", "other:readAllXPaths", "json/_embedded/resources", "other:createPath", "/resources", "other:updatePath", "/resources/{id}", "other:deletePath", "/resources/{id}", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        rows.add(new String[]{"TABLE", "title", "ResourceScopes", "description", "The scopes of the resource.", "other:isInternal", "true", "other:readPaths", "/resources?expand=scopes;/resources/{resourceId}?expand=scopes", "other:readAllXPaths", "json/_embedded/resources;json/_embedded/resources/_embedded/scopes", "other:readOneXPaths", "json;json/_embedded/scopes", "other:createPath", "/resources/{resourceId}/scopes", "other:updatePath", "/resources/{resourceId}/scopes/{id}", "other:deletePath", "/resources/{resourceId}/scopes/{id}", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        rows.add(new String[]{"TABLE", "title", "SAMLApplications", "description", "The SAML-protocol applications in the environment.", "other:isInternal", "true", "other:readPaths", "/applications;/applications/{id}", "other:readAllXPaths", "json/_embedded/applications", "other:createPath", "/applications", "other:updatePath", "/applications/{id}", "other:deletePath", "/applications/{id}", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        rows.add(new String[]{"VIEW", "title", "Services", "description", "The PingOne services (e.g. PingOne SSO, PingOne MFA, etc.) enabled in the environment.", "other:isInternal", "true", "other:readPaths", "?expand=billOfMaterials", "other:readAllXPaths", "json;json/_embedded/billOfMaterials/products", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"TABLE", "title", "TrustedEmailDomains", "description", "The trusted email domains in the environment.", "other:isInternal", "true", "other:readPaths", "/emailDomains;/emailDomains/{id}", "other:readAllXPaths", "json/_embedded/emailDomains", "other:createPath", "/emailDomains", "other:deletePath", "/emailDomains/{id}", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "true"});
        rows.add(new String[]{"TABLE", "title", "UserAdminRoleAssignments", "description", "The administrator role assignments of the user.", "other:isInternal", "true", "other:readPaths", "/users/{userId}/roleAssignments", "other:readAllXPaths", "json/_embedded/roleAssignments", "other:createPath", "/users/{userId}/roleAssignments", "other:deletePath", "/users/{userId}/roleAssignments/{id}", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "true"});
        rows.add(new String[]{"VIEW", "title", "UserAgreementConsents", "description", "The agreement consents of the user.", "other:isInternal", "true", "other:readPaths", "/users/{userId}/agreementConsents", "other:readAllXPaths", "json/_embedded/agreementConsents", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"TABLE", "title", "UserGroupAssociations", "description", "The user-group associations (group memberships) of the user.", "other:isInternal", "true", "other:readPaths", "/users/{userId}/memberOfGroups?expand=group", "other:readAllXPaths", "json/_embedded/groupMemberships", "other:createPath", "/users/{userId}/memberOfGroups", "other:deletePath", "/users/{userId}/memberOfGroups/{groupId}", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "true"});
        rows.add(new String[]{"VIEW", "title", "UserLinkedAccounts", "description", "The linked (external) accounts of the user.", "other:isInternal", "true", "other:readPaths", "/users/{userId}/linkedAccounts", "other:readAllXPaths", "json/_embedded/linkedAccounts", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"TABLE", "title", "UserOAuthScopeConsents", "description", "The OAuth scope consents of the user.", "other:isInternal", "true", "other:readPaths", "/users/{userId}/oauthConsents;/users/{userId}/oauthConsents/{id}", "other:readAllXPaths", "json/_embedded/consents", "other:createPath", "/users/{userId}/oauthConsents", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"TABLE", "title", "Users", "description", "The users in the environment.", "other:isInternal", "true", "other:readPaths", "/users;/users/{id}", "other:readAllXPaths", "json/_embedded/users", "other:createPath", "/users", "other:updatePath", "/users/{id}", "other:deletePath", "/users/{id}", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        rows.add(new String[]{"TABLE", "title", "UserSessions", "description", "The sessions of the user.", "other:isInternal", "true", "other:readPaths", "/users/{userId}/sessions", "other:readAllXPaths", "json/_embedded/sessions", "other:deletePath", "/users/{userId}/sessions/{id}", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "true"});
        rows.add(new String[]{"TABLE", "title", "WSFederationApplications", "description", "The WSFederation-protocol applications in the environment.", "other:isInternal", "true", "other:readPaths", "/applications;/applications/{id}", "other:readAllXPaths", "json/_embedded/applications", "other:createPath", "/applications", "other:updatePath", "/applications/{id}", "other:deletePath", "/applications/{id}", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        rows.add(new String[]{"TABLE", "title", "Environments", "description", "The environments in your organization.", "other:isInternal", "true", "other:readPaths", "/environments;/environments/{id}", "other:readAllXPaths", "json/_embedded/environments", "other:createPath", "/environments", "other:updatePath", "/environments/{id}", "other:deletePath", "/environments/{id}", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        rows.add(new String[]{"VIEW", "title", "Licenses", "description", "The licenses available in your organization.", "other:isInternal", "true", "other:readPaths", "/organizations/{organizationId}/licenses;/organizations/{organizationId}/licenses/{id}", "other:readAllXPaths", "json/_embedded/licenses", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "Organizations", "description", "The organizations in your PingOne account/subscription.", "other:isInternal", "true", "other:readPaths", "/organizations;/organizations/{id}", "other:readAllXPaths", "json/_embedded/organizations", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    }
}
