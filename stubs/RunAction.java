// Stand-in for the installer: runs one action from the command line, as the installer framework would.
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionInputElement;

/**
 * RunAction <action class> <install|clone|deinstall|describe> [name=value ...]
 * A value made only of digits is handed over as an Integer, any other as a String.
 */
public class RunAction
{
    public static void main(String[] args) throws Exception
    {
        OiilAction action = (OiilAction)Class.forName(args[0]).newInstance();
        Vector inputs = new Vector();
        for (int i = 2; i < args.length; i++)
        {
            int eq = args[i].indexOf('=');
            String value = args[i].substring(eq + 1);
            inputs.addElement(new OiilActionInputElement(args[i].substring(0, eq),
                value.matches("[0-9]+") ? (Object)Integer.valueOf(value) : value));
        }
        try
        {
            if (args[1].equals("install"))
                action.installAction(inputs, new Vector());
            else if (args[1].equals("clone"))
                ((OiilActionCloneCapable)action).cloneAction(inputs, new Vector());
            else if (args[1].equals("deinstall"))
                action.deinstallAction(inputs, new Vector());
            else if (args[1].equals("describe"))
                System.out.println(action.getDescription(inputs));
            else
                throw new IllegalArgumentException("unknown step " + args[1]
                    + "; use install, clone, deinstall or describe");
        }
        catch (Exception e)
        {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }
}
