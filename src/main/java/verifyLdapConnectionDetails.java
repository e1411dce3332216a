import java.util.Vector;

import javax.naming.AuthenticationException;
import javax.naming.CommunicationException;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class verifyLdapConnectionDetails implements OiilQuery
{
  static String SSL_Str = "SSL";

  public String getDescription(Vector v)
  {
    String[] inArg = null;
    String[] outArg = null;
    String unresolvedDesc = LDAPAuthenticationQueriesRes.getString("verifyLdapConnectionDetails_desc");
    // Both substitution arrays are null, so no replacements are supplied.
    return OiixInstantiateString.processString(unresolvedDesc, inArg, outArg);
  }

  // Utility method
  public static String getErrorPrefix(String hnameStr, String portStr)
  {
    String unresolvedStr = LDAPAuthenticationQueriesRes.getString("BindingError");
    // Substitute host and port into the error message
    String[] keys    = { "%hostname%", "%port%" };
    // Keys and entries pair by index: %hostname% takes hnameStr and %port% takes portStr.
    String[] entries = { hnameStr, portStr };
    return OiixInstantiateString.processString(unresolvedStr, keys, entries);
  }

  // Last exception experienced while binding
  Exception lastExp = null;

  // Attempt binding to the supplied host:port using the username and password
  // Exceptions encountered could be:
  // COMMUNICATION_ERROR    = 1;
  // AUTHENTICATION_ERROR   = 2;
  // BINDING_ATTEMPT_BLOCKED_ERROR = 3;
  // COULD_NOT_HANDLE_EXCEPTION = 4;
  public Object performQuery (Vector v) throws OiilQueryException
  {
    // Attempt binding to the specified ldap host:port
    LdapBinder binder = null;
    // The specific exception types must be caught before Exception, because Exception would absorb
    // them.
    try
    {
      // Fetch the parameters passed into the query
      // A missing parameter comes back null, and its trim ends up as COULD_NOT_HANDLE_EXCEPTION.
      String hostname = ((String) retItem(v, "ldap_hostname")).trim();
      String port = ((String) retItem(v, "ldap_port")).trim();
      String authentication_method = ((String) retItem(v, "authentication_method")).trim();
      String username = ((String) retItem(v, "username")).trim();
      String password = ((String) retItem(v, "password")).trim();
      String wait_time_in_milli_sec = ((String) retItem(v, "wait_time_in_milli_sec")).trim();

      // Attempt server details validation using application defined bind attempt handler
      // (Handles blocked connections through a timeout)
      binder = LdapBinder.getLdapBinder();
      // The wait time arrives as text. A non-numeric value throws NumberFormatException before any
      // bind starts and ends up as COULD_NOT_HANDLE_EXCEPTION.
      binder.attemptBind(hostname, port, username, password, authentication_method, Long.parseLong(wait_time_in_milli_sec));
    } // try 
    catch (CommunicationException ce)
    { // javax.naming.CommunicationException -> Server could not be found
      return new Integer(COMMUNICATION_ERROR);
    } // javax.naming.CommunicationException
    catch (AuthenticationException auth_exp)
    { // javax.naming.AuthenticationException -> auth information is <username,password>
      return new Integer(AUTHENTICATION_ERROR);
    } // javax.naming.AuthenticationException
    catch (BindAttemptBlockedException becexp)
    { // Timed out while attempting bind
      return new Integer(BINDING_ATTEMPT_BLOCKED_ERROR);
    } // Timed out while attempting bind
    catch (Exception ex)
    { // Could not handle exception -> MUST BE DEBUGGED
      ex.printStackTrace();
      return new Integer(COULD_NOT_HANDLE_EXCEPTION);
    } // Could not handle exception 
    finally
    { // Record the last exception seen by the binder
      // This runs on every path, including the returns in the catch blocks. After a timeout it
      // reads the field while the binding thread may still be running.
      if (binder != null)
        lastExp = binder.lastException();
    } // Record the last exception seen by the binder

    // Return SUCCESS
    return new Integer(BIND_SUCCESS);
  }

  // Constants
  static int BIND_SUCCESS = 0;
  /**
   * These codes are what performQuery returns, and main uses them as indexes into
   * translatedStatus, so they must stay 0 to 4 in this order.
   */
  static int COMMUNICATION_ERROR    = 1;
  static int AUTHENTICATION_ERROR   = 2;
  static int BINDING_ATTEMPT_BLOCKED_ERROR = 3;
  static int COULD_NOT_HANDLE_EXCEPTION = 4;

  // Utility Method
  private Object retItem(Vector v, String s)
  {
    // An index of -1 means no element has that name, and null is returned.
    int i = OiixVectorOps.vectIndexOf(v, s);
    if (i == -1)
     return null;
    else
    return ((OiilActionInputElement)v.elementAt(i)).getObject();
  }

  // Main method for standalone test
  public static void main(String[] args) throws Exception
  {
    verifyLdapConnectionDetails handle = new verifyLdapConnectionDetails();
    // The arguments come in the order performQuery reads the parameters
    String[] names = { "ldap_hostname", "ldap_port", "authentication_method", "username", "password", "wait_time_in_milli_sec" };
    Vector v = new Vector();
    for (int i = 0; i < names.length && i < args.length; i++)
      v.addElement(new OiilActionInputElement(names[i], args[i]));
    Integer returnStatus = (Integer)handle.performQuery(v);
    // Translation of the return value
    String[] translatedStatus = { "BIND_SUCCESS", "COMMUNICATION_ERROR", "AUTHENTICATION_ERROR", "BINDING_ATTEMPT_BLOCKED_ERROR", "UNKNOWN_EXCEPTION" };
    System.out.println("Return value: " + returnStatus);
    // The status is used directly as an array index, so every returned code must be between 0 and
    // 4.
    System.out.println(translatedStatus[returnStatus.intValue()]);
    if (handle.lastExp != null)
      handle.lastExp.printStackTrace();
  }
}
