// Stand-in for the installer framework's interface OiilActionCloneCapable: an action that can run when a home is cloned.
package oracle.sysman.oii.oiil;

import java.util.Vector;

public interface OiilActionCloneCapable
{
    void cloneAction(Vector inputs, Vector outLogObjects) throws OiilActionException;
}
