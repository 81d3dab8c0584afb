/*
 * An installer action that adds one component entry to an Oracle home's RGS file on install, and
 * removes it by name on deinstall, handing the file work to ssReadRGSux. installAction pulls named
 * inputs out of the input vector with retItem and fills fixed defaults for size, references and
 * the eleven options. It then wraps the text fields in double quotes and passes everything to
 * doAddRgsEntryAction, turning an IOException there into an OiilActionException after logging it.
 * Cloning repeats the install, and the save, undo and commit steps do nothing.
 */
import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilCommitException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import oracle.sysman.oii.oiil.OiilUndoException;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class ssaddRgsEntryux implements OiilAction,OiilActionCloneCapable
{
   public ssaddRgsEntryux() {}

   public String getDescription(Vector inputs)
   {
      String descStr = OiActionRgsRes.getString( "addRgsEntry_desc" );
      return(descStr);
   }

   public void cloneAction(Vector inputs, Vector outLogObjects) throws OiilActionException
   {
      installAction(inputs, outLogObjects);
   }

   public void installAction(Vector inputs, Vector outLogObjects)
      throws OiilActionException
   {
      // A name missing from inputs comes back as null; a missing fileName, for example, becomes
      // the text null inside quotes after the wrapping below.
      String oracleHome       = (String)retItem(inputs, "oracleHome");
      String name             = (String)retItem(inputs, "name");
      Integer ID              = (Integer)retItem(inputs, "ID");
      String parentRegistry   = (String)retItem(inputs, "parentRegistry");
      String fileName         = (String)retItem(inputs, "fileName");
      String version          = (String)retItem(inputs, "version");
      String interfaceLabel   = (String)retItem(inputs, "interfaceLabel");

      // Size and references come from fixed values, not from inputs: 0 and an empty list.
      Long size               = new Long(0);
      String regDate          = (String)retItem(inputs, "regDate");
      String references       = "[]";
      String compDesc         = (String)retItem(inputs, "componentDesc");

      // Each option is written as a visible token, either two quotes or an empty list, so none of
      // them vanishes from a space separated line.
      String option1   = "true";
      String option2   = "false";   
      String option3   = "\"\"";
      String option4   = "[]";
      String option5   = "[]";
      String option6   = "\"\"";
      String option7   = "[]";
      String option8   = "\"\"";
      String option9   = "[]";
      String option10  = "\"\"";
      String option11  = "[]";

      // Quoting keeps a value that has spaces as one field when the line is split on spaces; a
      // label My Label is written as "My Label".
      fileName = "\"" + fileName + "\"";
      version = "\"" + version + "\"";
      interfaceLabel = "\"" + interfaceLabel + "\"";
      regDate = "\"" + regDate + "\"";
      compDesc = "\"" + compDesc + "\"";

      ssReadRGSux rrgs = new ssReadRGSux( );
      try
      {
         rrgs.doAddRgsEntryAction( oracleHome, name, ID, parentRegistry, fileName,
                                   version, interfaceLabel, size, regDate, references,
                                   compDesc, option1, option2, option3, option4, option5, 
                                   option6, option7, option8, option9, option10, option11 );                  
      }
      catch( IOException e )
      {
      	OiiolTextLogger.appendException( e );
           int severity = 2;
           String exName = "RgsEntryException";
           String exString = OiActionRgsRes.getString( "RgsEntryException_desc" );
           throw new OiilActionException ( exName, exString, severity );
      }

   }   // installAction

   /**
    * Deletes by name alone, and an IOException is only logged, so deinstall carries on without
    * reporting an error.
    */
   public void deinstallAction(Vector inputs, Vector inLogObjects) throws OiilDeinstallException
   {
      String name             = (String)retItem(inputs, "name");
      String oracleHome       = (String)retItem(inputs, "oracleHome");
      ssReadRGSux rrgs = new ssReadRGSux( );
      try
      {
         rrgs.doDeleteRgsEntryAction( oracleHome, name );
      }
      catch( IOException e )
      {
      	OiiolTextLogger.appendException( e );
      }
   }   // deinstallAction


   public void saveAndInstallAction(Vector inputs, Vector outLogObjects, Vector outBackupObjects)
              throws OiilActionException
   {
   }

   public void saveAndDeinstallAction(Vector inputs, Vector inLogObjects,
                                              Vector outLogObjects, Vector outBackupObjects) throws OiilDeinstallException
   {
   }

   public void undoInstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects) throws OiilUndoException
   {
   }

   public void undoDeinstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects,
              Vector outLogObjects) throws OiilUndoException
   {
   }

   public void commitInstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects, Vector outLogObjects)
              throws OiilCommitException
   {
   }

   public void commitDeinstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects) throws OiilCommitException
   {
   }

   /**
    * Looks up param with vectIndexOf and returns the object of that input element; a result of -1
    * gives null.
    */
   Object retItem(Vector inputs, String param)
   {
      int pos = OiixVectorOps.vectIndexOf(inputs, param);
      if (pos == -1)
      {
         return null;
      }
      else
      {
         OiilActionInputElement aie = (OiilActionInputElement)inputs.elementAt(pos);
         return aie.getObject();
      }
   }


}   //ssaddRgsEntryux
