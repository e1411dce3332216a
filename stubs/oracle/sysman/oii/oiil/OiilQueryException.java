// Stand-in for the installer's query exception (the installer is not to be had here).
package oracle.sysman.oii.oiil;

public class OiilQueryException extends Exception
{
}
