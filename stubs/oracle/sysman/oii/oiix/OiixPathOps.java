// Stand-in for the installer framework's class OiixPathOps: path conversions.
package oracle.sysman.oii.oiix;

import java.io.File;

public class OiixPathOps
{
    /**
     * The path with every '/' and '\' turned into this system's separator.
     */
    public static String getNativeForm(String path)
    {
        return path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
    }
}
