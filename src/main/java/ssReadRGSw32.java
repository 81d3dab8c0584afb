/*
 * Loads the RGS file of an Oracle home into m_vRgsTable, changes the table in memory, and writes
 * every entry back over the same file. Each public action follows one order: init opens a buffered
 * stream on the file, then doReadRgs pulls lines through readNextLine and splitRgsLine and turns
 * each field list into an RgsEntry with addRgsEntry. The action then adds an entry, deletes one or
 * extends a reference list, and doWriteRgs prints the whole table. The table and the open stream
 * are instance state, so doReadRgs needs a prior init, and the table is not cleared between reads.
 */
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;

import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.oiipg.OiipgReadRGS;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixVectorOps;

/* class ssReadRGSw32
 * Reads the RGS file of an Oracle home into a table of Rgs entries, and adds, deletes
 * or extends entries before writing the table back.
 * Each line of an RGS file holds the space separated fields of one entry; quoted fields may contain spaces.
 */
class ssReadRGSw32
{
   /**
    * Path from getRgsFileName, used here only for logging; the add, delete and write methods look
    * the name up again.
    */
   String m_sFileName;
   /**
    * Opened by init and closed by doReadRgs; readNextLine takes one byte at a time from it.
    */
   BufferedInputStream m_bis;

   /**
    * Entries in file order, one RgsEntry per line; doWriteRgs writes them back in this same order.
    */
   Vector m_vRgsTable = new Vector();

   private static final int m_numOfFields = 11;  //11 is the number of fields in an rgs file entry

   /**
    * Throws if the file does not exist, which is why doAddRgsEntryAction creates an empty file
    * before calling this. The 1024 byte buffer keeps the byte-by-byte reads in readNextLine from
    * reaching the file each time.
    */
   void init( String oraHomePath ) throws IOException
   {
      OiipgReadRGS rr = new OiipgReadRGS();
      m_sFileName = rr.getRgsFileName( oraHomePath );

      debug( "****Rgs file " + m_sFileName );
      FileInputStream fis = new FileInputStream( m_sFileName );
      m_bis = new BufferedInputStream( fis, 1024 );
   }

   /**
    * Returns the table itself, so changes a caller makes to it reach what doWriteRgs writes.
    */
   public Vector getRgsTable()
   {
      return m_vRgsTable;
   }
   
   private boolean searchForDuplicate(String name, String version )
   {
      for( int i = 0; i < m_vRgsTable.size(); i++ )
      {
         RgsEntry nextEntry = (RgsEntry)m_vRgsTable.elementAt( i );

          if(nextEntry.getName().equals(name) &&
             nextEntry.getVersion().equals(version))
          {//Duplicate exists
             return true;
          }
      }
      return false;
   }
   /**
    * Maps a field list, as built by splitRgsLine or formVectorForRgsEntry, onto a new RgsEntry
    * through the position constants of RgsEntry and appends it. The ID and size fields must parse
    * as numbers, or new Integer or new Long throws NumberFormatException. A list shorter than a
    * position it asks for throws ArrayIndexOutOfBoundsException.
    */
   private void addRgsEntry( Vector rgsSplitLine )
   {
      RgsEntry rgsEntryObj = new RgsEntry();

      rgsEntryObj.setID( new Integer( (String)rgsSplitLine.elementAt(RgsEntry.ID_POS) ) );
      rgsEntryObj.setName((String)rgsSplitLine.elementAt(RgsEntry.NAME_POS));
      rgsEntryObj.setParentRegistry((String)rgsSplitLine.elementAt(RgsEntry.PARENTREG_POS));
      rgsEntryObj.setFileName((String)rgsSplitLine.elementAt(RgsEntry.FILENAME_POS));
      rgsEntryObj.setVersion((String)rgsSplitLine.elementAt(RgsEntry.VERSION_POS));
      rgsEntryObj.setInterfaceLabel((String)rgsSplitLine.elementAt(RgsEntry.INTLABEL_POS));
      rgsEntryObj.setSize(new Long((String)rgsSplitLine.elementAt(RgsEntry.SIZE_POS)));
      rgsEntryObj.setRegDate((String)rgsSplitLine.elementAt(RgsEntry.REGDATE_POS));
      rgsEntryObj.setReferences((String)rgsSplitLine.elementAt(RgsEntry.REFERENCE_POS));
      rgsEntryObj.setComponentDesc((String)rgsSplitLine.elementAt(RgsEntry.COMP_DESC_POS));
      rgsEntryObj.setOption1((String)rgsSplitLine.elementAt(RgsEntry.OPTION1_POS));

      m_vRgsTable.addElement( rgsEntryObj );
   }

   /**
    * Removes only the first entry with this name, whatever its version; later entries with the
    * same name stay, and nothing changes when no name matches.
    */
   private void deleteRgsEntry( String name)
   {
      int i;
      for( i = 0; i < m_vRgsTable.size(); i++ )
      {//Find out the rgs entry for <name>
         RgsEntry nextEntry = (RgsEntry)m_vRgsTable.elementAt( i );

         if( nextEntry.getName().equals( name ) )
         {//Found it!
            debug( "i : " + i );
            m_vRgsTable.removeElementAt( i );
            break;
         }
      }
      debug( "reached here i is " + i );
      if( i > m_vRgsTable.size() )
         debug( "Not found" );
   }


   /**
    * Truncates the file and rewrites it from the table, one line per entry: ID, name, parent
    * registry, file name, version, interface label, size, registration date, references,
    * description and option1, each followed by a space. Strings are printed as stored, so quotes
    * kept by splitRgsLine come back unchanged and the file can be read again. An empty table
    * leaves an empty file.
    */
   public void doWriteRgs( String oracleHome ) throws IOException
   {
      FileOutputStream fos = null;
      PrintWriter pw = null;
      try
      {
         OiipgReadRGS rr = new OiipgReadRGS();
         fos = new FileOutputStream( rr.getRgsFileName( oracleHome ) );
   	   pw= new PrintWriter(fos);
         for( int i = 0; i < m_vRgsTable.size(); i++ )
      	{
            RgsEntry nextEntry = (RgsEntry)m_vRgsTable.elementAt( i );

         	pw.print(nextEntry.getID() + " ");

         	pw.print(nextEntry.getName() + " ");

         	pw.print(nextEntry.getParentRegistry() + " ");

         	pw.print(nextEntry.getFileName() + " ");

         	pw.print(nextEntry.getVersion() + " ");

         	pw.print(nextEntry.getInterfaceLabel() + " ");

         	pw.print(nextEntry.getSize() + " ");

         	pw.print(nextEntry.getRegDate() + " ");

         	pw.print(nextEntry.getReferences() + " ");

         	pw.print(nextEntry.getComponentDesc() + " ");

         	pw.println(nextEntry.getOption1() + " ");

       	} //end for loop

   	   // The writer keeps write errors to itself; checkError flushes it and reports them.
   	   if( pw.checkError() )
   	      throw new IOException( "Could not write " + rr.getRgsFileName( oracleHome ) );
   	   pw.close();
   	   fos.close();
   	} 	
   	catch(IOException ioe)
   	{
   	   // Closes what was opened before rethrowing, so the caller still gets the original
   	   // exception.
   	   if(pw != null)
   	   {
   	      pw.close();
   	   }
   	   if(fos != null)
   	   {
   	      fos.close();
   	   }
   	   throw ioe;
   	}
   }


  /**
   * Reads until readNextLine returns null at the end of the file, and closes the stream even when
   * a line fails to parse.
   */
  public void doReadRgs() throws IOException
  {
    try
    {
      while(true)
      {

         String rgsLine = readNextLine();
         int len;
         Vector rgsEntries;

         if( rgsLine == null )
            break;

         debug( rgsLine );
         rgsEntries = splitRgsLine( rgsLine );
         // Each non-blank line becomes one entry; a line that fails to convert ends the loop, and
         // entries read before it stay in the table.
         addRgsEntry( rgsEntries );

         len = rgsEntries.size();
         for( int i = 0; i < len; i++ )
            debug( "\nEntry #" + i + " : " + rgsEntries.elementAt( i ) );

         debug( "\nNextLine================" );
      }
    }
    finally
    {
      m_bis.close();
    }
   }

   /**
    * Reads byte by byte and decodes the line with the default charset, as doWriteRgs writes it. A
    * trailing carriage return is removed by trim(), and blank lines are skipped.
    */
   String readNextLine() throws IOException
   {
      ByteArrayOutputStream rgsBuf = new ByteArrayOutputStream();
      int ch;
      boolean bLineEnd = false;
      while( !bLineEnd )
      {//reads one byte at a time up to the end of the line
         // read returns -1 at end of file; a last line with no '\n' is still returned because the
         // loop just stops with bytes in the buffer.
         ch = m_bis.read();
         if( ch == -1 )
            break;
         if( ch == '\n' )
            bLineEnd = true;
         else
            rgsBuf.write( ch );
      }

      // A blank line ends with '\n' and is skipped; only the end of the file gives null.
      String rgsString = (rgsBuf.toString()).trim();
      // For input "\n\nabc\n", the first two calls see blank lines and recurse, and the third
      // returns abc; a file holding only blank lines yields null.
      if( rgsString.length() == 0 )
         return bLineEnd ? readNextLine() : null;          /* null: all is read */
      else
         return rgsString;
   }


/**
 * Splits one line of the .rgs file into its fields. Quoted fields keep their quotes and inner spaces.
 * @param rgsLine
 * @return the fields of the line
 */

   Vector  splitRgsLine( String rgsLine )
   {
      Vector entries = new Vector();
      StringBuffer newEntry = null;
      rgsLine = rgsLine.trim();
      int len = rgsLine.length();
      boolean makingEntry = false;
      boolean isInQ = false;
      for( int i = 0; i < len; i++ )
      {
         char ch = rgsLine.charAt( i );
         // makingEntry means a field is open, and isInQ means it began with a quote. Spaces
         // outside a field are dropped, so runs of spaces add no empty fields; tabs count as
         // ordinary characters.
         switch( ch )
         {
         case ' ' :
            if( makingEntry )
            {
               if( isInQ )
                  newEntry.append( ch );
               else
               {
                  makingEntry = false;
                  entries.addElement( newEntry.toString() );
                  newEntry = null;
               }
            }
            break;
         // A quote opens a quoted field when no field is open, and closes any open field
         // otherwise, with the quote kept. For example 1 x "a b" c gives the fields 1, x, "a b"
         // and c.
         case '"' :
            if( !makingEntry )
            {
               isInQ = true;
               makingEntry = true;
               newEntry = new StringBuffer();
               newEntry.append( ch );
            }
            else
            {
               /* The other quote in a quoted string */
               newEntry.append( ch );
               isInQ = false;
               makingEntry = false;
               entries.addElement( newEntry.toString() );
               newEntry = null;
            }
            break;
         default :
            if( !makingEntry )
            {
               makingEntry = true;
               newEntry = new StringBuffer();
               newEntry.append( ch );
            }
            else
            {
               newEntry.append( ch );
            }
            break;
         }
      }
      // An unclosed quote also ends up here, with the rest of the line as one field.
      if( newEntry != null ) // last field is not followed by a space
         entries.addElement( newEntry.toString() );

      return entries;
   }

   /**
    * Puts the values in the same order as a split file line, ID first, even though the parameters
    * list name before ID. Values are used as given, so a caller must quote any value that may hold
    * spaces, or it will split into several fields when read back.
    */
   public Vector formVectorForRgsEntry(String name, String ID, String parentRegistry, String fileName, 
	                                   String version, String interfaceLabel, String size, String regDate,
	                                   String references, String componentDesc, String option1 )
   {
      Vector rgsEntryVector = new Vector();

	   rgsEntryVector.addElement( ID );
	   rgsEntryVector.addElement( name );
	   rgsEntryVector.addElement( parentRegistry );
	   rgsEntryVector.addElement( fileName );
	   rgsEntryVector.addElement( version );
	   rgsEntryVector.addElement( interfaceLabel );
      rgsEntryVector.addElement( size );
      rgsEntryVector.addElement( regDate );
	   rgsEntryVector.addElement( references );
	   rgsEntryVector.addElement( componentDesc );
      rgsEntryVector.addElement( option1 );
      
      return rgsEntryVector;
   }

   /**
    * Creates the file and its parent directories when missing so that init can open it, then reads
    * the whole table. It adds the entry unless one with the same name and version exists, and
    * rewrites the file either way. ID and size are turned into text here and parsed back in
    * addRgsEntry.
    */
   public void doAddRgsEntryAction(String oracleHome, String name, Integer ID, String parentRegistry,
                                   String fileName, String version, String interfaceLabel, Long size, String regDate,
                                   String references, String componentDesc, String option1 ) throws IOException
   {
      OiipgReadRGS rr = new OiipgReadRGS();
      String rgsFileName = rr.getRgsFileName( oracleHome );

      File f = new File( OiixPathOps.getNativeForm(rgsFileName ) );
      if( !f.exists() )
      {
         debug( "RGS FILE/DIR DOES NOT EXIST" );
         File parDir = new File( f.getParent() );
         OiixFileOps.mkdirs( parDir );
         FileOutputStream fos = new FileOutputStream( f );
         fos.close();
         if( f.exists() )
         {
            debug( "CREATED NEW w32 RGS FILE" );
         }
      }
      else
      {
         debug( "RGS FILE/DIR EXISTS" );
      }
      init( oracleHome );
      debug( "FFFFF" );

      doReadRgs();
      debug( "done 1" );

      Vector rgsEntryVector = formVectorForRgsEntry(name, ID.toString(), parentRegistry, fileName,
		                                            version, interfaceLabel, size.toString(), regDate,
		                                            references, componentDesc, option1);

      debug( "done 2" );

      boolean duplicateExists = searchForDuplicate(name, version);

      if( !duplicateExists )
         addRgsEntry( rgsEntryVector );
      else
         debug( "Duplicate exists so not adding the new Rgs entry" );

      debug( "done 3" );

      doWriteRgs(oracleHome);

   }

   /**
    * Unlike the add action, this does not create the file, so init throws when it is absent. The
    * file is rewritten even when no entry matched the name.
    */
   public void doDeleteRgsEntryAction(String oracleHome, String name  ) throws IOException
   {

      init( oracleHome );
      debug( "FFFFF" );

      doReadRgs();

      deleteRgsEntry( name );
      doWriteRgs(oracleHome);

   }

   /**
    * Merges into the first entry whose name and version both match: the stored list is parsed,
    * joined with the new names by OiixVectorOps.union, and stored back as text. Returns false and
    * leaves the table unchanged when nothing matches. A badly formed stored list throws
    * OiilActionException.
    */
   private boolean searchAndAddToTable( String intName, String version, Vector toAddRefList )
      throws OiilActionException
   {
      boolean found = false;
      for( int i = 0; i < m_vRgsTable.size(); i++ )
      {
         RgsEntry nextEntry = (RgsEntry)m_vRgsTable.elementAt( i );
         if( nextEntry.getName().equals( intName ) )
         {// Internal Name same
            if( nextEntry.getVersion().equals( version ) )
            {// Version same
               found = true;
               Vector existingRefList = getRefListAsVector( nextEntry.getReferences() );
               existingRefList = OiixVectorOps.union( existingRefList, toAddRefList );
               String refStr = getRefListAsString( existingRefList );
               nextEntry.setReferences( refStr );
               break;
            }
         }
      }
      return found;
   }

   /**
    * Inverse of getRefListAsVector: a vector holding a and b gives [a,b] with no spaces, and an
    * empty vector gives [].
    */
   private String getRefListAsString( Vector v )
   {
      StringBuffer sb = new StringBuffer("[");
      for( int i = 0; i < v.size(); i++ )
      {
         if ( i != 0 )
            sb = sb.append(",");
         sb = sb.append( v.elementAt(i) );
      }
      sb = sb.append( "]" );

      return sb.toString();
   }

   /**
    * Accepts only a bracketed list. Each token is trimmed, so "[a, b]" yields "a" and "b". "[]"
    * yields an empty vector.
    */
   private Vector getRefListAsVector( String refs ) throws OiilActionException
   {
      refs = refs.trim();

      if( refs.startsWith("[") && refs.endsWith("]") )
      {
         refs = refs.substring( 1, refs.length()-1 );

         // StringTokenizer treats a run of commas as one delimiter, so [a,,b] gives a and b with
         // no empty element.
         StringTokenizer st = new StringTokenizer( refs, "," );
         Vector retVal = new Vector();
         while( st.hasMoreTokens() )
         {
            String nextTok = st.nextToken();
            retVal.addElement( nextTok.trim() );
         }
         return retVal;
      }
      else
      {
         int severity = 2;
         String exName = "InputBadFormatException";
         String exString = OiActionRgsRes.getString( "InputBadFormatException_desc" );

         throw new OiilActionException ( exName, exString, severity );
      }
   }

   /**
    * Fails with OiilActionException when the file is missing, since this action only extends an
    * existing entry. refs is parsed before the search, so a badly formed refs string fails before
    * anything is written. The file is rewritten only when the product and version are found.
    */
   public void doAddRgsRefListAction(String oracleHome, String prodName, String version, String refs)
               throws IOException, OiilActionException
   {
       OiipgReadRGS rr = new OiipgReadRGS();
       String rgsFileName = rr.getRgsFileName(oracleHome);
       File f = new File(OiixPathOps.getNativeForm(rgsFileName));
       int severity = 2;
       if (!f.exists())
       {
          String exName = "RgsFileFoundException";
          String exString = OiActionRgsRes.getString("RgsFileFoundException_desc");
          throw new OiilActionException(exName, exString, severity);
       }
       else
       {
          debug("RGS FILE/DIR EXISTS");
       }
       init(oracleHome);
       debug( "After initializing Oracle home etc" );

       doReadRgs();
       debug( "done reading Rgs RGS table size is " + m_vRgsTable.size() );

       Vector refVect = getRefListAsVector( refs );

       if( !searchAndAddToTable( prodName, version, refVect ) )
       {
          String exName = "ProductVersionNotFoundException";
          String exString = OiActionRgsRes.getString( "ProductVersionNotFoundException_desc" );
          throw new OiilActionException ( exName, exString, severity );
       }
       debug( "done adding to the ref list Rgs table size is " + m_vRgsTable.size() );

       doWriteRgs(oracleHome);
   }

   /**
    * Every message goes to the installer text log at FINEST, with a fixed prefix.
    */
   private void debug( String s )
   {
     OiiolTextLogger.appendText( "ReadRgs : " + s, Level.FINEST );
   }

   /**
    * Runs the reference-list action on a fixed home with sample values; only name, version and
    * references reach the call, and any error is printed rather than thrown.
    */
   public static void main(String args[])
   {
      String oracleHome = "c:\\orant";
      String name = "check";
      Integer ID = new Integer(1);
      String parentRegistry = "checkparent";
      String fileName = "\"checkfile\"";
      String version = "\"1.0.0.0\"";
      String interfaceLabel = "\"checklabel\"";
      Long size = new Long(2);
      String regDate = "\"checkDate\"";
      String references = "[check]";
      String componentDesc = "\"G\"";
      String option1 = "G";
   	try
   	{
         ssReadRGSw32 rrgs = new ssReadRGSw32(  );
         references = "[check, checkToAdd, checkToAdd2]";
         rrgs.doAddRgsRefListAction( oracleHome, name, version, references );
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }
}   // class ssReadRGSw32
