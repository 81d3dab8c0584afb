// Stand-in for the installer framework's class OiiolTextLogger: the installer's log, kept through java.util.logging.
package oracle.sysman.oii.oiio.oiiol;

import java.util.logging.Level;
import java.util.logging.Logger;

public class OiiolTextLogger
{
    static Logger m_logger = Logger.getLogger("OiiolTextLogger");

    public static void appendText(String text, Level level)
    {
        m_logger.log(level, text);
    }

    public static void appendException(Exception e)
    {
        m_logger.log(Level.SEVERE, e.toString(), e);
    }
}
