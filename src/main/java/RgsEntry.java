/**
 * Holds one record's eleven attributes as fields with plain getters and setters, plus the
 * constants ID_POS through OPTION1_POS that give the index of each attribute in a record's token
 * vector. Setters store whatever they are given, including null.
 */
class RgsEntry
{
    // this class will be used to hold attributes of RgsFileEntries.
    public static final int ID_POS                = 0;
    public static final int NAME_POS              = 1;
    public static final int PARENTREG_POS         = 2;
    public static final int FILENAME_POS          = 3;
    public static final int VERSION_POS           = 4;
    public static final int INTLABEL_POS          = 5;
    public static final int SIZE_POS              = 6;
    public static final int REGDATE_POS           = 7;
    public static final int REFERENCE_POS         = 8;
    public static final int COMP_DESC_POS         = 9;
    /**
     * The constants run from 0 to 10 in the same order as the fields below, so a token vector in
     * this order maps one index to each field.
     */
    public static final int OPTION1_POS           = 10;

    /**
     * Nothing is set here, so every getter returns null until its setter has been called.
     */
    RgsEntry()
    {
    }

    void setName(String sName)
    {
        m_sName = sName;
    }

    String getName()
    {
        return m_sName;
    }

    Integer getID()
    {
        return m_nID;
    }

    void setID(Integer ID)
    {
        m_nID = ID;
    }

    String getParentRegistry()
    {
        return m_sParentRegistry;
    }

    void setParentRegistry(String sParentRegistry)
    {
        m_sParentRegistry = sParentRegistry;
    }

    String getFileName()
    {
        return m_sFileName;
    }

    void setFileName(String sFileName)
    {
        m_sFileName = sFileName;
    }

    String getVersion()
    {
        return m_sVersion;
    }

    void setVersion(String sVersion)
    {
        m_sVersion = sVersion;
    }

    String getInterfaceLabel()
    {
        return m_sInterfaceLabel;
    }

    void setInterfaceLabel(String sInterfaceLabel)
    {
        m_sInterfaceLabel = sInterfaceLabel;
    }

    /**
     * ID and size are kept boxed, so either may be null, unlike the other fields, which are text.
     */
    Long getSize()
    {
        return m_lSize;
    }

    void setSize(Long lSize)
    {
        m_lSize = lSize;
    }

    String getRegDate()
    {
        return m_sRegDate;
    }

    void setRegDate(String sRegDate)
    {
        m_sRegDate = sRegDate;
    }

    String getReferences()
    {
        return m_sReferences;
    }

    void setReferences(String sReferences)
    {
        m_sReferences = sReferences;
    }

    void setComponentDesc(String compDesc)
    {
        m_ComponentDesc = compDesc;
    }

    String getComponentDesc()
    {
        return m_ComponentDesc;
    }

    void setOption1(String Option1)
    {
        m_Option1 = Option1;
    }

    String getOption1()
    {
        return m_Option1;
    }

    /**
     * The fields are package-visible, so code in the same package can read or change them without
     * going through the accessors.
     */
    String m_sName;
    Integer m_nID;
    String m_sParentRegistry;
    String m_sFileName;
    String m_sVersion;
    String m_sInterfaceLabel;
    Long   m_lSize;
    String m_sRegDate;
    String m_sReferences;
    String m_ComponentDesc;
    String m_Option1;
}
