// Stand-in for the installer framework's class OiilDeinstallException.
package oracle.sysman.oii.oiil;

public class OiilDeinstallException extends Exception
{
}
