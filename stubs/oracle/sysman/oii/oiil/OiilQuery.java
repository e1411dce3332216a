// Stand-in for the installer's query interface, which the installer (not to be had here) loads
// and calls; only the members this project uses.
package oracle.sysman.oii.oiil;

import java.util.Vector;

public interface OiilQuery
{
  String getDescription(Vector v);

  Object performQuery(Vector v) throws OiilQueryException;
}
