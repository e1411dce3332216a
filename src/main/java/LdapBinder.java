import oracle.ldap.util.jndi.ConnectionUtil;

public class LdapBinder implements Runnable
{
  private static LdapBinder lbind = null;
  protected Exception expWhileBinding = null;
  protected String host;
  protected String port;
  protected String username;
  protected String password;
  protected String  protocol; 

  public void run()
  {
    try {
    // Anything other than "ssl" in any letter case, including a null protocol, takes the plain
    // bind.
    if((protocol == null) || (!("ssl".equals(protocol.toLowerCase()))))
    {
      ConnectionUtil.getDefaultDirCtx
        (host,
         port,
         username,
         password).close();
    } // Attempt a Non-SSL Binding
    else
    {
      // The socket factory class name is read from the SSLSocketFactory resource entry.
      ConnectionUtil.getSSLDirCtx
        (host,
         port,
         username,
         password,
         LDAPAuthenticationQueriesRes.getString("SSLSocketFactory")).close();
    } // Attempt an SSL binding
    }
    catch (Exception ex)
    { // Bind failed
      // run() cannot throw checked exceptions, so the failure is stored and rethrown by
      // attemptBind after the join.
      expWhileBinding = ex;
      ex.printStackTrace();
    } // Bind failed
  }

  public Exception lastException()
  { // lastException
    return expWhileBinding;
  } // lastException

  public void attemptBind(String host,
                          String port,
                          String username,
                          String password,
                          String protocol,
                          long maxWaitMilli) throws Exception
  { // attemptBind
    // Initialize members
    this.host = host;
    this.port = port;
    this.username = username;
    this.password = password;
    this.protocol = protocol;

    // Start the binding thread
    Thread bindingThread = new Thread(this);
    // Binding on a separate thread lets the caller stop waiting on a bind that hangs. A
    // maxWaitMilli of 0 makes join wait with no limit, and a negative value makes join throw
    // IllegalArgumentException. As a daemon it does not keep the JVM alive after a timeout.
    bindingThread.setDaemon(true);
    bindingThread.start();

    // Wait for the binding thread to finish
    // If the JNDI bind does not raise an exception promptly, timeout
    bindingThread.join(maxWaitMilli);

    // join returns under one of the following conditions:
    // 1. The binding thread died
    // 2. timeout expires
    // Identify which one by checking if the binding thread is alive
    if (bindingThread.isAlive())
    { // Thread is still alive -> timeout has expired
      // The binding thread is not interrupted here and keeps running after the timeout.
      throw new BindAttemptBlockedException();
    } // Thread is still alive -> timeout has expired

    // Check if the call succeeded
    // If not, then throw an exception
    if (expWhileBinding != null)
    { // Throw the exception experienced.
      // The original exception is rethrown unchanged so callers can tell failures apart by type.
      throw expWhileBinding;
    } // Throw the exception experienced.
  }

  protected LdapBinder()
  {
  }

  public static LdapBinder getLdapBinder()
  {
    // Each call returns a new instance, so the fields set by one bind are never shared with
    // another.
    return new LdapBinder();
  }

  public static void returnBinder()
  {
  }
}
