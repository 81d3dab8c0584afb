// Stand-in for the installer framework's class OiilUndoException.
package oracle.sysman.oii.oiil;

public class OiilUndoException extends Exception
{
}
