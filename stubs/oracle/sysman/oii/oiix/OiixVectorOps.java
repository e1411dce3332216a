// Stand-in for the installer's Vector helper (the installer is not to be had here).
package oracle.sysman.oii.oiix;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;

public class OiixVectorOps
{
  // Index of the input element with that name, -1 if none
  public static int vectIndexOf(Vector v, String name)
  {
    for (int i = 0; i < v.size(); i++)
      if (name.equals(((OiilActionInputElement) v.elementAt(i)).getName()))
        return i;
    return -1;
  }
}
