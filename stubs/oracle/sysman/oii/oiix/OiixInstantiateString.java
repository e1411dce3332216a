// Stand-in for the installer's string substitution helper (the installer is not to be had here).
package oracle.sysman.oii.oiix;

public class OiixInstantiateString
{
  // Replaces each keys[i] in the text with entries[i]; null arrays leave the text as it is
  public static String processString(String text, String[] keys, String[] entries)
  {
    if (keys == null || entries == null)
      return text;
    for (int i = 0; i < keys.length; i++)
      text = text.replace(keys[i], entries[i]);
    return text;
  }
}
