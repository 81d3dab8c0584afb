// Stand-in for the installer framework's class OiilActionInputElement: one named input of an action.
package oracle.sysman.oii.oiil;

public class OiilActionInputElement
{
    public OiilActionInputElement(String name, Object value)
    {
        m_sName = name;
        m_oValue = value;
    }

    public String getName()
    {
        return m_sName;
    }

    public Object getObject()
    {
        return m_oValue;
    }

    String m_sName;
    Object m_oValue;
}
