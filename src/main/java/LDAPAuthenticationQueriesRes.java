/*
 * Looks up display strings in the libRes bundle, which the static block loads once when the class
 * is first used. When a key is missing or its text cannot be formatted, the key itself is returned
 * instead, so callers always get a string.
 */
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

// +================================================================+
// |                                                                |
// | Class to fetch description strings for queries dynamically     |
// | from the libRes.java resource bundle                           |
// |                                                                |
// +================================================================+

public class LDAPAuthenticationQueriesRes 
{
  static ResourceBundle rb;
  
  public static String getString(String strKey)
  {
    String strValue = "";
    try {
      strValue = rb.getString(strKey);
    } catch (MissingResourceException ex) {
      strValue = strKey;
    }
    return strValue;
  }

  public static String getString(String strKey, String[] args)
  {
    String strValue = "";
    try {
      // The key is resolved first, so a missing key is formatted as though it were the text, and
      // args fill {0}, {1} and so on in order.
      strValue = MessageFormat.format(getString(strKey), args);
    } catch (IllegalArgumentException ex) {
      strValue = strKey;
    }
    return strValue;
  }

  static
  {
    rb = ResourceBundle.getBundle("libRes");
  }
}
