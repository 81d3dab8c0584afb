// Stand-in for the installer framework's class OiixFileOps: file system operations.
package oracle.sysman.oii.oiix;

import java.io.File;

public class OiixFileOps
{
    /**
     * Creates the folder and any missing parents.
     */
    public static void mkdirs(File dir)
    {
        dir.mkdirs();
    }
}
