// Stand-in for the installer framework's class OiixVectorOps: look-up and union over Vectors.
package oracle.sysman.oii.oiix;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;

public class OiixVectorOps
{
    /**
     * Index of the first OiilActionInputElement named name, -1 when there is none.
     */
    public static int vectIndexOf(Vector inputs, String name)
    {
        for (int i = 0; i < inputs.size(); i++)
        {
            Object next = inputs.elementAt(i);
            if (next instanceof OiilActionInputElement
                && ((OiilActionInputElement)next).getName().equals(name))
                return i;
        }
        return -1;
    }

    /**
     * A new Vector: a's elements in order, then each element of b not yet in it.
     */
    public static Vector union(Vector a, Vector b)
    {
        Vector result = new Vector(a);
        for (int i = 0; i < b.size(); i++)
        {
            if (!result.contains(b.elementAt(i)))
                result.addElement(b.elementAt(i));
        }
        return result;
    }
}
