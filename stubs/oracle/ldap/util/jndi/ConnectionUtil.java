// Stand-in for the LDAP client library's ConnectionUtil (the library is not to be had here): a
// simple bind through the JDK's own JNDI LDAP provider, throwing what JNDI throws.
package oracle.ldap.util.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

public class ConnectionUtil
{
  public static DirContext getDefaultDirCtx(String host, String port, String username,
                                            String password) throws NamingException
  {
    return new InitialDirContext(environment(host, port, username, password));
  }

  public static DirContext getSSLDirCtx(String host, String port, String username,
                                        String password, String socketFactory)
    throws NamingException
  {
    Hashtable<String, String> env = environment(host, port, username, password);
    env.put(Context.SECURITY_PROTOCOL, "ssl");
    env.put("java.naming.ldap.factory.socket", socketFactory);
    return new InitialDirContext(env);
  }

  private static Hashtable<String, String> environment(String host, String port, String username,
                                                       String password)
  {
    Hashtable<String, String> env = new Hashtable<String, String>();
    env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
    env.put(Context.PROVIDER_URL, "ldap://" + host + ":" + port);
    env.put(Context.SECURITY_AUTHENTICATION, "simple");
    env.put(Context.SECURITY_PRINCIPAL, username);
    env.put(Context.SECURITY_CREDENTIALS, password);
    return env;
  }
}
