// Stand-in for the installer's named input value; the installer (not to be had here) builds one
// per query parameter.
package oracle.sysman.oii.oiil;

public class OiilActionInputElement
{
  private final String name;
  private final Object object;

  public OiilActionInputElement(String name, Object object)
  {
    this.name = name;
    this.object = object;
  }

  public String getName()
  {
    return name;
  }

  public Object getObject()
  {
    return object;
  }
}
