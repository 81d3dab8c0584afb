// Stand-in for the installer framework's class OiilActionException: an action's failure, by name and description.
package oracle.sysman.oii.oiil;

public class OiilActionException extends Exception
{
    public OiilActionException(String name, String description, int severity)
    {
        super(name + ": " + description);
    }
}
