/*
 * Supplies this program's display strings as key and value pairs through ListResourceBundle, which
 * looks values up by key. The table holds descriptions for the query and its parameters, parameter
 * names that map to themselves, exception names, an error template and the class name passed to
 * the SSL bind.
 */
import java.util.ListResourceBundle;

public class libRes extends ListResourceBundle {

  /**
   * Each row is {key, value}. BindingError marks its fields with %hostname% and %port% rather than
   * MessageFormat {0} fields, so those markers are filled by simple text substitution, not by the
   * args form of getString. With no braces in the text, formatting with args would return it
   * unchanged.
   */
  final static Object[][] contents =  {
    // queries - Start
    {"Name", "LDAP Authentication Queries"},
    {"Description", "Queries to verify LDAP server and user data details"},
    {"verifyLdapConnectionDetails_desc", "Verifies if the LDAP server is up at the specified hostname:port and the username/password are valid"},
    {"ldap_hostname_desc", "Ldap server hostname"},
    {"ldap_port_desc", "Ldap server port"},
    {"username_desc", "Ldap server user"},
    {"password_desc", "Password for the specified user"},
    {"authentication_method_desc", "protocol to use for authentication. SSL or NON-SSL"},
    {"wait_time_in_milli_sec_desc", "timeout for making the LDAP connection"},
    {"domain_desc","domain information"},
    // queries - End
    // Parameters - Start
    {"ldap_hostname", "ldap_hostname"},
    {"ldap_port", "ldap_port"},
    {"authentication_method", "authentication_method"},
    {"username", "username"},
    {"password", "password"},
    {"wait_time_in_milli_sec", "wait_time_in_milli_sec"},
    {"domain", "domain"},
    // Parameters - End

    // General Purpose Strings - Start
    {"LdapBindException", "LdapBindException"},
    {"LdapCommunicationException", "LdapCommunicationException"},
    {"LdapAuthenticationException", "LdapAuthenticationException"},
    {"LdapBindBlockedException", "LdapBindBlockedException"},

    {"LdapBindException_desc", "LdapBindException"},
    {"LdapCommunicationException_desc", "LdapCommunicationException"},
    {"LdapAuthenticationException_desc", "LdapAuthenticationException"},
    {"LdapBindBlockedException_desc", "LdapBindBlockedException"},

    {"BindingError", "Could not bind to the LDAP server at %hostname%:%port%"},

    {"SSLSocketFactory" , "oracle.ias.repqueries.InstallSSLSocketFactoryImpl"},
    // General Purpose Strings - End
 };
 
 /**
  * ListResourceBundle reads this array to build its key lookup, so a row added to contents can be
  * fetched by getString with no other change.
  */
 public Object[][] getContents() {
     return contents;
 }
}
