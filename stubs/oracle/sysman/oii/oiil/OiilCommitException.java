// Stand-in for the installer framework's class OiilCommitException.
package oracle.sysman.oii.oiil;

public class OiilCommitException extends Exception
{
}
