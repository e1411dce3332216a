/*
 * Checks verifyLdapConnectionDetails against an in-memory LDAP directory on loopback that has one
 * plain listener and one SSL listener, each on a port the system picks. startServer makes a
 * self-signed localhost certificate with keytool and points this JVM's trust store at it, so SSL
 * binds accept the server. The query helper builds the parameter Vector the installer would pass,
 * and the tests compare what performQuery returns with the class's status constants. Loopback
 * ServerSockets stand for a closed port and for a server that never replies.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.util.ssl.KeyStoreKeyManager;
import com.unboundid.util.ssl.SSLUtil;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class verifyLdapConnectionDetailsTest
{
  /**
   * Started once in startServer, shared by all tests, and shut down in stopServer.
   */
  static InMemoryDirectoryServer server;

  @BeforeClass
  public static void startServer() throws Exception
  {
    InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
    // cn=admin with "secret" is the credential every successful bind here uses; any other password
    // should give AUTHENTICATION_ERROR.
    config.addAdditionalBindCredentials("cn=admin", "secret");
    // A certificate that names localhost, which the server uses and this JVM trusts
    String keyStore = Files.createTempDirectory("ldaps") + "/server.p12";
    String keytool = System.getProperty("java.home") + "/bin/keytool";
    Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA",
      "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
      "-keystore", keyStore, "-storepass", "changeit").inheritIO().start();
    // keytool must exit with 0, or the keystore that the trust store and the LDAPS listener read
    // would be missing.
    assertEquals(0, p.waitFor());
    // These must be set before the JVM's default SSL context is first created, because it reads
    // them only then and the SSL bind path uses the default SSL socket factory.
    System.setProperty("javax.net.ssl.trustStore", keyStore);
    System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
    SSLUtil serverSSL = new SSLUtil(new KeyStoreKeyManager(keyStore, "changeit".toCharArray()), null);
    // Port 0 lets the system choose, so tests find each port through getListenPort with the
    // listener name, "LDAP" or "LDAPS".
    config.setListenerConfigs(
      InMemoryListenerConfig.createLDAPConfig("LDAP", InetAddress.getLoopbackAddress(), 0, null),
      InMemoryListenerConfig.createLDAPSConfig("LDAPS", InetAddress.getLoopbackAddress(), 0,
        serverSSL.createSSLServerSocketFactory(), null));
    server = new InMemoryDirectoryServer(config);
    server.startListening();
  }

  @AfterClass
  public static void stopServer()
  {
    // true also closes connections that are still open.
    server.shutDown(true);
  }

  static Object query(int port, String method, String password, String wait) throws Exception
  {
    // Every value goes in as a String, so a wait that is not a number, such as "soon", reaches the
    // code under test unchanged.
    String[][] params = { { "ldap_hostname", "localhost" }, { "ldap_port", "" + port },
      { "authentication_method", method }, { "username", "cn=admin" },
      { "password", password }, { "wait_time_in_milli_sec", wait } };
    Vector v = new Vector();
    for (String[] p : params)
      v.addElement(new OiilActionInputElement(p[0], p[1]));
    return new verifyLdapConnectionDetails().performQuery(v);
  }

  @Test
  public void plainBindWithRightPasswordSucceeds() throws Exception
  {
    assertEquals(verifyLdapConnectionDetails.BIND_SUCCESS,
                 query(server.getListenPort("LDAP"), "NON-SSL", "secret", "5000"));
  }

  @Test
  public void sslBindWithRightPasswordSucceeds() throws Exception
  {
    assertEquals(verifyLdapConnectionDetails.BIND_SUCCESS,
                 query(server.getListenPort("LDAPS"), "SSL", "secret", "5000"));
  }

  @Test
  public void failuresMapToTheirStatus() throws Exception
  {
    int ldapPort = server.getListenPort("LDAP");
    assertEquals(verifyLdapConnectionDetails.AUTHENTICATION_ERROR,
                 query(ldapPort, "NON-SSL", "wrong", "5000"));
    // "soon" cannot be read as a wait time, and that failure is expected to map to
    // COULD_NOT_HANDLE_EXCEPTION.
    assertEquals(verifyLdapConnectionDetails.COULD_NOT_HANDLE_EXCEPTION,
                 query(ldapPort, "NON-SSL", "secret", "soon"));
    int closedPort;
    // The port is bound only to learn a free number and is closed when the try block ends, so the
    // later connection is refused and gives COMMUNICATION_ERROR.
    try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      closedPort = s.getLocalPort();
    }
    assertEquals(verifyLdapConnectionDetails.COMMUNICATION_ERROR,
                 query(closedPort, "NON-SSL", "secret", "5000"));
    // The socket stays open with backlog 1 but never accepts or replies, so TCP connects while the
    // bind never finishes and the 300 ms wait ends with BINDING_ATTEMPT_BLOCKED_ERROR.
    try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      assertEquals(verifyLdapConnectionDetails.BINDING_ATTEMPT_BLOCKED_ERROR,
                   query(silent.getLocalPort(), "NON-SSL", "secret", "300"));
    }
  }

  @Test
  public void descriptionComesFromLibRes()
  {
    assertEquals(new libRes().getString("verifyLdapConnectionDetails_desc"),
                 new verifyLdapConnectionDetails().getDescription(new Vector()));
  }

  @Test
  public void errorPrefixNamesHostAndPort()
  {
    assertEquals("Could not bind to the LDAP server at ldap.example.com:389",
                 verifyLdapConnectionDetails.getErrorPrefix("ldap.example.com", "389"));
  }

  @Test
  public void mainPrintsTheStatusOfItsArguments() throws Exception
  {
    // main prints to System.out, so output is captured here, and the finally block restores the
    // stream even if main throws.
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      verifyLdapConnectionDetails.main(new String[] { "localhost", "" + server.getListenPort("LDAP"),
        "NON-SSL", "cn=admin", "secret", "5000" });
      verifyLdapConnectionDetails.main(new String[0]);
    } finally {
      System.setOut(out);
    }
    // The captured text is the assertion message, so a failure shows what main printed.
    assertTrue(printed.toString(), printed.toString().contains("Return value: 0"));
    assertTrue(printed.toString(), printed.toString().contains("BIND_SUCCESS"));
    // No parameters at all is an error status, not a crash
    assertTrue(printed.toString(), printed.toString().contains("Return value: 4"));
  }

  @Test
  public void mainExitsAfterTheWaitTime() throws Exception
  {
    try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      // Runs main in its own JVM, so if the process stays alive after the 300 ms wait, waitFor
      // returns false after 10 s; this needs compiled classes in target/classes.
      Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
        "target/classes", "verifyLdapConnectionDetails", "localhost", "" + silent.getLocalPort(),
        "NON-SSL", "cn=admin", "secret", "300").inheritIO().start();
      assertTrue(p.waitFor(10, TimeUnit.SECONDS));
    }
  }
}
