// Stand-in for the installer framework's class OiipgReadRGS: where a home keeps its RGS file.
package oracle.sysman.oii.oiip.oiipg;

import oracle.sysman.oii.oiix.OiixPathOps;

public class OiipgReadRGS
{
    public OiipgReadRGS()
    {
    }

    /**
     * The home's RGS file, install/home.rgs under it, in native form.
     */
    public String getRgsFileName(String oracleHome)
    {
        return OiixPathOps.getNativeForm(oracleHome + "/install/home.rgs");
    }
}
