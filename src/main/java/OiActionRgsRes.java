import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class OiActionRgsRes
{
	static ResourceBundle rb =
        ResourceBundle.getBundle("libRes");

    /**
     * Looks up a message by key and never throws for a missing key; the key itself is returned
     * instead, so callers always get a printable string.
     */
    public static String getString(String key)
    {
		String retString = "";
		
		try
		{
			// Keys ending in "_desc" first try the "_runtime" variant, then fall back to the plain
			// key.
			if (key.endsWith("_desc"))
			{
				// This is a request for the description.  See if there is a
				// runtime version of the description (used for components that
				// can be run).
				
				try
				{
					retString = rb.getString(key + "_runtime");
				}
				catch (MissingResourceException e)
				{
					// There isn't a runtime version, so get the standard
					// description.
					
					retString = rb.getString(key);
				}
			}
			else
			{
				// This is a normal getString request.
				
				retString = rb.getString(key);
			}
		}
		catch (MissingResourceException e)
		{
			retString = key;
		}

        return retString;
    }
}
