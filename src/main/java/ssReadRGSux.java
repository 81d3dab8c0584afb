/*
 * Keeps a registry file as an in-memory table of entries, one per text line, and rewrites the file
 * after an entry is added or removed. init opens a buffered stream on the path that getRgsFileName
 * derives from the home path. doReadRgs then clears the table and fills it line by line through
 * readNextLine, splitRgsLine and addRgsEntry, and doWriteRgs prints the whole table back over the
 * same path. The stream is closed at the end of every read, so each doReadRgs needs its own
 * earlier init; both action methods keep that order and then write. Spaces separate tokens, and a
 * double-quoted token may contain spaces and keeps its quotes through a read and a write.
 */
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;
import java.util.logging.Level;

import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.oiipg.OiipgReadRGS;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixPathOps;

class ssReadRGSux
{
    /**
     * Must run before doReadRgs. FileInputStream throws FileNotFoundException when the file is
     * absent, which is why the add action creates an empty file first.
     */
    void init(String oraHomePath) throws IOException
    {
        OiipgReadRGS                    rr = new OiipgReadRGS();

        // compute the filename
        m_sFileName = rr.getRgsFileName(oraHomePath);

        // open the file
        FileInputStream            fis = new FileInputStream(m_sFileName);

        // create the buffered input stream
        m_bis = new BufferedInputStream(fis, 1024);
    }

    public Vector getRgsTable()
    {
        return m_vRgsTable;
    }

    /**
     * Expects a vector in file column order, as splitRgsLine and formVectorForRgsEntry produce. A
     * line with too few tokens makes elementAt throw ArrayIndexOutOfBoundsException, and a
     * non-numeric ID or size token makes the Integer or Long constructor throw
     * NumberFormatException. Tokens beyond the last position read are ignored. No check for an
     * existing name is made, so adding a name twice keeps both entries.
     */
    private void addRgsEntry(Vector rgsSplitLine)
    {
        ssRgsEntryux rgsEntryObj = new ssRgsEntryux();

        rgsEntryObj.setID(new Integer((String)rgsSplitLine.elementAt(ssRgsEntryux.ID_POS)));

        rgsEntryObj.setName((String)rgsSplitLine.elementAt(ssRgsEntryux.NAME_POS));
        rgsEntryObj.setParentRegistry((String)rgsSplitLine.elementAt(ssRgsEntryux.PARENTREG_POS));
        rgsEntryObj.setFileName((String)rgsSplitLine.elementAt(ssRgsEntryux.FILENAME_POS));
        rgsEntryObj.setVersion((String)rgsSplitLine.elementAt(ssRgsEntryux.VERSION_POS));
        rgsEntryObj.setInterfaceLabel((String)rgsSplitLine.elementAt(ssRgsEntryux.INTLABEL_POS));

        rgsEntryObj.setSize(new Long((String)rgsSplitLine.elementAt(ssRgsEntryux.SIZE_POS)));

        rgsEntryObj.setRegDate((String)rgsSplitLine.elementAt(ssRgsEntryux.REGDATE_POS));
        rgsEntryObj.setReferences((String)rgsSplitLine.elementAt(ssRgsEntryux.REFERENCE_POS));
        rgsEntryObj.setComponentDesc((String)rgsSplitLine.elementAt(ssRgsEntryux.COMP_DESC_POS));
        rgsEntryObj.setOption1((String)rgsSplitLine.elementAt(ssRgsEntryux.OPTION1_POS));
        rgsEntryObj.setOption2((String)rgsSplitLine.elementAt(ssRgsEntryux.OPTION2_POS));
        rgsEntryObj.setOption3((String)rgsSplitLine.elementAt(ssRgsEntryux.OPTION3_POS));
        rgsEntryObj.setOption4((String)rgsSplitLine.elementAt(ssRgsEntryux.OPTION4_POS));
        rgsEntryObj.setOption5((String)rgsSplitLine.elementAt(ssRgsEntryux.OPTION5_POS));
        rgsEntryObj.setOption6((String)rgsSplitLine.elementAt(ssRgsEntryux.OPTION6_POS));
        rgsEntryObj.setOption7((String)rgsSplitLine.elementAt(ssRgsEntryux.OPTION7_POS));
        rgsEntryObj.setOption8((String)rgsSplitLine.elementAt(ssRgsEntryux.OPTION8_POS));
        rgsEntryObj.setOption9((String)rgsSplitLine.elementAt(ssRgsEntryux.OPTION9_POS));
        rgsEntryObj.setOption10((String)rgsSplitLine.elementAt(ssRgsEntryux.OPTION10_POS));
        rgsEntryObj.setOption11((String)rgsSplitLine.elementAt(ssRgsEntryux.OPTION11_POS));

        m_vRgsTable.addElement(rgsEntryObj);
    }

    /**
     * Removes only the first entry whose name matches exactly, case included, with any quotes the
     * name was stored with. A later duplicate stays, and an unknown name leaves the table
     * unchanged. Breaking right after the removal also avoids stepping over the element that
     * shifts into index i.
     */
    private void deleteRgsEntry(String name)
    {
        for(int i=0; i<m_vRgsTable.size(); i++)
        {
            ssRgsEntryux nextEntry = (ssRgsEntryux)m_vRgsTable.elementAt(i);
            if(nextEntry.getName().equals(name))
            {
                m_vRgsTable.removeElementAt(i);
                break;
            }
        }
    }

    /**
     * Truncates the file and prints each entry on its own line, with every field followed by one
     * space, in the column order addRgsEntry reads. An empty table leaves an empty file. A null
     * field prints as the text null, and no quotes are added, so a value with spaces must already
     * carry its quotes or it reads back as several tokens.
     */
    public void doWriteRgs(String oracleHome) throws IOException
    {
        FileOutputStream    fos = null;
        PrintWriter            pw = null;

        try
        {
            OiipgReadRGS    rr = new OiipgReadRGS();

            // create the output files and associated streams
            fos = new FileOutputStream(rr.getRgsFileName(oracleHome));
            pw = new PrintWriter(fos);

            for(int i=0; i<m_vRgsTable.size(); i++)
            {
                ssRgsEntryux nextEntry = (ssRgsEntryux)m_vRgsTable.elementAt(i);

                pw.print(nextEntry.getID()+" ");
                pw.print(nextEntry.getName()+" ");
                pw.print(nextEntry.getParentRegistry()+" ");
                pw.print(nextEntry.getFileName()+" ");
                pw.print(nextEntry.getVersion()+" ");
                pw.print(nextEntry.getInterfaceLabel()+" ");
                pw.print(nextEntry.getSize()+" ");
                pw.print(nextEntry.getRegDate()+" ");
                pw.print(nextEntry.getReferences()+" ");
                pw.print(nextEntry.getComponentDesc()+" ");
                pw.print(nextEntry.getOption1()+" ");
                pw.print(nextEntry.getOption2()+" ");
                pw.print(nextEntry.getOption3()+" ");
                pw.print(nextEntry.getOption4()+" ");
                pw.print(nextEntry.getOption5()+" ");
                pw.print(nextEntry.getOption6()+" ");
                pw.print(nextEntry.getOption7()+" ");
                pw.print(nextEntry.getOption8()+" ");
                pw.print(nextEntry.getOption9()+" ");
                pw.print(nextEntry.getOption10()+" ");
                pw.println(nextEntry.getOption11()+" ");
            }
            // The writer keeps write errors to itself; checkError flushes it and reports them.
            if (pw.checkError())
                throw new IOException("Could not write " + rr.getRgsFileName(oracleHome));
            pw.close();
            fos.close();
        }
        catch(IOException ioe)
        {
            // Closes whatever was opened before rethrowing. When the FileOutputStream constructor
            // fails, the exception reaches here with both streams still null.
            if (pw != null)
                pw.close();

            if (fos != null)
                fos.close();

            throw ioe;
        }
    }
    /**
     * Relies on init having opened m_bis. If addRgsEntry throws on a line, the entries read before
     * that line stay in the table, and the exception propagates after the finally block has closed
     * the stream.
     */
    public void doReadRgs() throws IOException
    {
        Vector                            rgsEntries;

        // start from an empty table so that repeated reads don't duplicate entries
        m_vRgsTable.removeAllElements();

        try
        {
            for (;;)
            {
                String                    rgsLine;

                // read the next line
                rgsLine = readNextLine();

                // Only the end of the file comes back as null; the stream is closed below.
                if (rgsLine == null) {
                    break;
                }

                debug(rgsLine);

                // split the line into vector
                rgsEntries = splitRgsLine(rgsLine);

                // process the vector
                addRgsEntry(rgsEntries);

                // DEBUG
                int                    len = rgsEntries.size();

                // Logs each token with its index at FINEST, which helps match token positions to
                // the column constants.
                for (int i = 0; i < len; i++) {
                            debug("\nEntry #" + i + " : "
                            + rgsEntries.elementAt(i));
                        }
                        debug("\nNextLine================");
            }
        }
        finally
        {
            // closed also when a line fails to parse
            m_bis.close();
        }
    }

    /**
     * Returns the next line trimmed, without its '\n', decoded with the default charset that
     * doWriteRgs writes in; a '\r' before it is removed by trim(). Blank or whitespace-only lines
     * are skipped, and null is returned at end of file.
     */
    String readNextLine() throws IOException
    {
        ByteArrayOutputStream        rgsBuf = new ByteArrayOutputStream();
        boolean                        bLineEnd = false;
        String                        rgsString;
        int                            ch;

        // Bytes are collected until a '\n' or end of file. The '\n' only sets the flag, and the
        // next pass exits, so it is never buffered.
        while(true) {
            if (bLineEnd) break;

            ch = m_bis.read();

            // check if we hit end of file
            if (ch == -1) {
                break;
            }

            // check if we hit the end of the line
            if (ch == '\n') {
                bLineEnd = true;
                continue;
            }

            rgsBuf.write(ch);
        }

        // A last line with no '\n' is still returned, because end of file only stops the loop and
        // the bytes already collected are kept.
        rgsString = rgsBuf.toString().trim();
        if (rgsString.length() == 0) {
            // A blank line in the middle of the file causes one recursive call for each
            // consecutive blank line. Blank content at end of file returns null, so trailing blank
            // lines count as end of file.
            return bLineEnd ? readNextLine() : null;
        }

        return rgsString;
    }

    /**
     * Returns the tokens in order, with quotes kept on quoted tokens. For 1 A "x y" B: '1' starts
     * a token that the space ends, and 'A' does the same. The opening quote starts a token in
     * quote mode, so the inner space is appended, and the closing quote ends it as "x y" with both
     * quotes. B is added after the loop, which gives four tokens. An empty line gives an empty
     * vector, and an unclosed quote runs to the end of the line and is still added as the last
     * token.
     */
    Vector splitRgsLine(String rgsLine)
    {
        Vector                    entries = new Vector();
        char                    ch;
        StringBuffer            newEntry = null;

        rgsLine = rgsLine.trim();
        // iterate thru this string/line and depending on the character
        // make entries
        int len = rgsLine.length();

        // these are flags to aid in parsing of line
        boolean makingEntry = false;
        boolean isInQ = false;

        // parse a line.  Note that StringTokenizer is not
        // what we want here as we may have the double quoted (") char within
        // the line as part of a token.

        for (int i=0; i < len; i++)
        {
            ch = rgsLine.charAt(i);

            switch(ch)
            {
                // Only the space separates tokens. A space outside a token is skipped, so runs of
                // spaces collapse, while tabs fall to the default branch and become part of a
                // token.
                case ' ':
                    if (!makingEntry)
                        continue;

                    if (isInQ)
                        newEntry.append(ch);
                    else {
                        // end of entry
                        makingEntry = false;

                        // add this to result
                        entries.addElement(newEntry.toString());
                        newEntry = null;
                    }
                    break;

                // A quote met while an unquoted token is being built is treated as a closing
                // quote. For ab"c, the token ab" ends here and c starts a new token.
                case '"':
                    if (!makingEntry)
                    {
                        // open quote
                        isInQ = true;

                        makingEntry = true;
                        newEntry = new StringBuffer();

                        newEntry.append(ch);
                    }
                    else
                    {
                        // close quote
                        newEntry.append(ch);

                        isInQ = false;
                        makingEntry = false;

                        // add this to result
                        entries.addElement(newEntry.toString());
                        newEntry = null;
                    }
                    break;

                default:
                    if (!makingEntry) {
                        // flag an entry is being made
                        makingEntry = true;

                        // allocate a stringbuffer
                        newEntry = new StringBuffer();

                        // stick this char into it
                        newEntry.append(ch);
                    }
                    else
                    {
                        // an entry is being made so keep adding
                        // this character to it
                        newEntry.append(ch);
                    }
            }
        }

        // make sure we add the last one too
        if (newEntry != null)
            entries.addElement(newEntry.toString());

        return entries;
    }

    /**
     * Lays the values out in file column order, with ID first and name second even though name
     * comes first in the parameter list, so addRgsEntry can read each one by position.
     */
    public Vector formVectorForRgsEntry(String name, String ID, String parentRegistry,
            String fileName, String version, String interfaceLabel, String size, String regDate,
            String references, String componentDesc, String option1, String option2, String option3,
            String option4, String option5, String option6, String option7, String option8,
            String option9, String option10, String option11)
    {
        Vector rgsEntryVector = new Vector();
        rgsEntryVector.addElement(ID);
        rgsEntryVector.addElement(name);
        rgsEntryVector.addElement(parentRegistry);
        rgsEntryVector.addElement(fileName);
        rgsEntryVector.addElement(version);
        rgsEntryVector.addElement(interfaceLabel);
        rgsEntryVector.addElement(size);
        rgsEntryVector.addElement(regDate);
        rgsEntryVector.addElement(references);
        rgsEntryVector.addElement(componentDesc);
        rgsEntryVector.addElement(option1);
        rgsEntryVector.addElement(option2);
        rgsEntryVector.addElement(option3);
        rgsEntryVector.addElement(option4);
        rgsEntryVector.addElement(option5);
        rgsEntryVector.addElement(option6);
        rgsEntryVector.addElement(option7);
        rgsEntryVector.addElement(option8);
        rgsEntryVector.addElement(option9);
        rgsEntryVector.addElement(option10);
        rgsEntryVector.addElement(option11);
        return rgsEntryVector;
    }


    /**
     * Reads the whole file into the table, appends the new entry at the end and rewrites the file,
     * so every existing line is parsed and printed again. ID and size are turned into text here
     * and parsed back in addRgsEntry, so a null ID or size throws NullPointerException before
     * anything is written.
     */
    public void doAddRgsEntryAction(String oracleHome, String name, Integer ID, String parentRegistry,
                String fileName, String version, String interfaceLabel, Long size, String regDate,
                String references, String componentDesc, String option1, String option2, String option3,
                String option4, String option5, String option6, String option7, String option8,
                String option9, String option10, String option11) throws IOException
    {
        // Check if the RGS file exists or not.
        OiipgReadRGS rr = new OiipgReadRGS();

        String rgsFileName = rr.getRgsFileName(oracleHome);
        File f = new File(OiixPathOps.getNativeForm(rgsFileName));

        // Creating the missing parent folders and an empty file lets init open it. doReadRgs then
        // finds no lines, and the table holds only the new entry.
        if(!f.exists())
        {
            File parDir = new File(f.getParent());
            OiixFileOps.mkdirs(parDir);
            FileOutputStream fos = new FileOutputStream(f);
            fos.close();
        }

        init(oracleHome);
        doReadRgs();

        Vector rgsEntryVector  =
            formVectorForRgsEntry(name, ID.toString(), parentRegistry, fileName, version, interfaceLabel, size.toString(),
                    regDate, references, componentDesc, option1, option2, option3, option4, option5, option6, option7,
                    option8, option9, option10, option11);

        addRgsEntry(rgsEntryVector);
        doWriteRgs(oracleHome);
    }

     /**
      * Uses the same read, change and write cycle as the add action. The file is rewritten even
      * when no entry matched the name.
      */
     public void doDeleteRgsEntryAction(String oracleHome, String name) throws IOException
     {
        init(oracleHome);
        doReadRgs();
        deleteRgsEntry(name);
        doWriteRgs(oracleHome);
     }

    /**
     * Every message gets the ReadRgs prefix and goes to the text logger at FINEST.
     */
    private void debug(String s)
    {
        String message = "ReadRgs : "+s;
        OiiolTextLogger.appendText(message, Level.FINEST);
    }

    /**
     * Set by init. The write and add paths compute the path again from the home path and do not
     * read this field.
     */
    String            m_sFileName;
    /**
     * Opened by init and closed by doReadRgs, so each stream serves one read only.
     */
    BufferedInputStream    m_bis;
    /**
     * Holds the parsed entries in file order. doReadRgs empties it first, and doWriteRgs prints it
     * back.
     */
    Vector m_vRgsTable       = new Vector();

    /**
     * Adds a sample entry and then deletes it by its name. The line written is 1 A B C D E 2 F G
     * Dummy true false "" [] [] "" [] "" [] "" []. Each "" reads back as one token because the
     * second quote closes the first, so the line splits into 21 values in column order, and the
     * delete finds the name A.
     */
    public static void main(String args[])
    {

    	String oracleHome      = "c:\\orant\\testunix";
        String name            = "A";
        Integer ID             = new Integer(1);
        String parentRegistry  = "B";
        String fileName        = "C";
        String version         = "D";
        String interfaceLabel  = "E";
        Long size              = new Long(2);
        String regDate         = "F";
        String references      = "G";
        String componentDesc	= "Dummy";
        String option1          = "true";
        String option2          = "false";
        String option3			= "\"\"";
        String option4			= "[]";
        String option5			= "[]";
        String option6			= "\"\"";
        String option7			= "[]";
        String option8			= "\"\"";
        String option9			= "[]";
        String option10			= "\"\"";
        String option11			= "[]";


        try
        {
        	ssReadRGSux rrgs = new ssReadRGSux();

        	rrgs.doAddRgsEntryAction(oracleHome, name, ID, parentRegistry, fileName, version, interfaceLabel, size, regDate, references, componentDesc, option1, option2, option3, option4, option5, option6, option7, option8, option9, option10, option11);
        	rrgs.doDeleteRgsEntryAction(oracleHome, name);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
