package oracle.ias.repqueries;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

// The socket factory that libRes names for SSL binds. JNDI's LDAP provider calls getDefault() on
// it; every socket comes from the JVM's default SSL socket factory, so the certificates trusted
// are those the JVM trusts (javax.net.ssl.trustStore).
public class InstallSSLSocketFactoryImpl extends SSLSocketFactory
{
  private final SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();

  public static SocketFactory getDefault()
  {
    return new InstallSSLSocketFactoryImpl();
  }

  public Socket createSocket() throws IOException
  {
    return factory.createSocket();
  }

  public Socket createSocket(String host, int port) throws IOException
  {
    return factory.createSocket(host, port);
  }

  public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
    throws IOException
  {
    return factory.createSocket(host, port, localHost, localPort);
  }

  public Socket createSocket(InetAddress host, int port) throws IOException
  {
    return factory.createSocket(host, port);
  }

  public Socket createSocket(InetAddress address, int port, InetAddress localAddress,
                             int localPort) throws IOException
  {
    return factory.createSocket(address, port, localAddress, localPort);
  }

  public Socket createSocket(Socket s, String host, int port, boolean autoClose)
    throws IOException
  {
    return factory.createSocket(s, host, port, autoClose);
  }

  public String[] getDefaultCipherSuites()
  {
    return factory.getDefaultCipherSuites();
  }

  public String[] getSupportedCipherSuites()
  {
    return factory.getSupportedCipherSuites();
  }
}
