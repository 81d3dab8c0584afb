import java.io.IOException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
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

public class ssaddRgsEntryw32 implements OiilAction, OiilActionCloneCapable
{

	public ssaddRgsEntryw32()
	{
	}


        /////////////////////////////////////////////////////////////////
        //
        //	The following methods are implementations of
        //	the interface OiilAction methods.
        //
        /////////////////////////////////////////////////////////////////
        //
        //  getDescription( <- - - - Vector of OiilActionInputElements)
        //      This method gives a brief description of what
        //      the logicalAction is for.
        //
        public String getDescription(Vector parmVect){
            // The following string is loaded from the resource bundle.
            String descStr = OiActionRgsRes.getString("addRgsEntry_desc");
            return descStr;
        }

        //
        //  cloneAction(<-Vector of OiilActionInputElement,
        //		  ->Vector of OiilActionLogElement)
        //
        //  Implements the OiilActionCloneCapable interface
        //  In this case we have an equivalent cloneAction and
        //  installAction so we will call installAction
        //
        public void cloneAction(Vector parmVect, Vector outputVect)
                  throws OiilActionException{

          installAction(parmVect, outputVect);

        }

        //
        //  public installAction(<- Vector of OiilActionInputElement)
        //
        //  This method adds an entry to the rgs file of the given
        //  Oracle home.
        //
        public void installAction(Vector parmVect, Vector outputVect)
                   throws OiilActionException {


          String oracleHome = (String)  retItem(parmVect, "oracleHome")  ;
          String name = (String)        retItem(parmVect, "name")        ;
          Integer ID = (Integer)        retItem(parmVect, "ID")			   ;
          String parentRegistry = (String) retItem(parmVect, "parentRegistry") ;
          String fileName = (String)       retItem(parmVect, "fileName")       ;
          String version = (String) 	   retItem(parmVect, "version")        ;
          String interfaceLabel = (String) retItem(parmVect, "interfaceLabel") ;
          // the file size is always recorded as 0
          Long size = new Long(0);

          String regDate = (String)        retItem(parmVect, "regDate")        ;
          // When no regDate is supplied the current local date and time are used, already wrapped
          // in quotes, so the checkQuotes call below leaves it unchanged.
          if ( regDate == null ) {
        	  String date = getSystemDate();
        	  String time = getSystemTime();
        	  // For example "3/7/2024 10:15:02 AM", with month and day unpadded and the time in
        	  // the default locale's format.
        	  regDate = "\"" + date + " " + time + "\"";
          }

          String references = "[]" ; // default is to set it to []
          String compDesc = (String)       retItem(parmVect, "componentDesc")  ;
          // Always passed as the string "true"; no input parameter can change it.
          String option1 = "true";

          // Values written quoted into the rgs entry get surrounding double quotes here if they
          // lack them; any of these being null throws a NullPointerException, since checkQuotes
          // dereferences its argument.
          fileName = checkQuotes(fileName);
          version = checkQuotes(version);
          interfaceLabel = checkQuotes(interfaceLabel);

          regDate = checkQuotes(regDate);
          compDesc = checkQuotes(compDesc);
          // Identifiers used to locate the file and the entry are passed unquoted, so surrounding
          // quotes are removed after trimming whitespace.
          oracleHome= stripQuotes(oracleHome);
          name= stripQuotes(name);
          parentRegistry= stripQuotes(parentRegistry);

          // The default "[]" carries no quotes, so stripping leaves it as "[]".
          references= stripQuotes(references);

          ssReadRGSw32 rrgs = new ssReadRGSw32();

          try {
        	  // Every value gathered above is handed to the rgs reader in this fixed order.
        	  rrgs.doAddRgsEntryAction(oracleHome, name, ID, parentRegistry, fileName, version, interfaceLabel,
                  size, regDate, references, compDesc, option1);
          } catch (IOException e) {
              OiiolTextLogger.appendException(e);
              int severity = 2;
              String exName = "RgsEntryException";
              String exString = OiActionRgsRes.getString("RgsEntryException_desc");
              throw (new OiilActionException(exName, exString, severity));

          }
        }

        //
        // public deinstallAction( <- Vector of OiilActionInputElement,
        //                         -> Vector of OiilActionLogElement)
        //
        // This action removes the named entry from the rgs file of the given
        // Oracle home.
        //
        public void deinstallAction(Vector parmVect, Vector outputVect)
                   throws OiilDeinstallException {

          String name = (String)        retItem(parmVect, "name")        ;
          String oracleHome = (String)  retItem(parmVect, "oracleHome")  ;

          ssReadRGSw32 rrgs = new ssReadRGSw32();
          try {
            // A failure to remove the entry is only logged and never rethrown, so deinstall always
            // goes on.
            rrgs.doDeleteRgsEntryAction(oracleHome, name);
          } catch (IOException e) {
            OiiolTextLogger.appendException(e);
          }


        }

        //
        //	The following methods do not perform any function in this class.
        //
        public void saveAndInstallAction(Vector parmVect, Vector outputVect,
                Vector backupVect)
                throws OiilActionException {
                }

        public void saveAndDeinstallAction(Vector parmVect,
                Vector inputVect, Vector outputVect, Vector backupVect)
                throws OiilDeinstallException {
                }

        public void undoInstallAction(Vector parmVect, Vector outputVect,
                Vector backupVect)
                throws OiilUndoException {
                }

        public void undoDeinstallAction(Vector parmVect,
                Vector inputVect, Vector outputVect, Vector backupVect)
                throws OiilUndoException {
                }

        public void commitInstallAction(Vector parmVect,
                Vector cloneVect, Vector outputVect, Vector backupVect)
                throws OiilCommitException {
                }

        public void commitDeinstallAction(Vector parmVect,
                Vector outputVect, Vector backupVect)
                throws OiilCommitException {
                }

        // This subroutine retrieves an object from an input vector of the OiilActionInput
        // Elements
        //
        Object retItem(Vector inputVect, String itemName) {
                // Returns the object of the input element whose name matches itemName, or null
                // when no element has that name.
                OiilActionInputElement aie;
                int pos;
                pos = OiixVectorOps.vectIndexOf(inputVect,
                        itemName);
                if (pos == -1)
                        return null;

                aie = (OiilActionInputElement) inputVect.elementAt(pos);
                return aie.getObject();
        }


        ///////////////////////////////////////////////////////////////////////////////////
        //
        // This procedure put quote marks around a string if it needs it.
        //
        private String
        checkQuotes(String iVal)
        {
        	// if quotes are already around this string return it as it is
        	if (iVal.startsWith("\"") && iVal.endsWith("\"")) {
        		return iVal;
        	} else {
        		// if not add quote marks to the front and end
        		iVal = "\"" + iVal + "\"";
        	}
        	return iVal;
        }

        ///////////////////////////////////////////////////////////////////////////////////
        //
        // This procedure gets the system date
        //
        //
        private static String getSystemDate() {

        	// get an instance of a Calendar with all the data
        	Calendar cd = Calendar.getInstance();

          	// add 1 to month since it is 0 based
        	String dateStamp = (cd.get(Calendar.MONTH) + 1) + "/";
           	dateStamp = dateStamp + cd.get(Calendar.DAY_OF_MONTH) + "/";
        	dateStamp = dateStamp + cd.get(Calendar.YEAR);

            return dateStamp;
        }

        ///////////////////////////////////////////////////////////////////////////////////
        //
        // This procedure gets the system time
        //
        //
        private static String getSystemTime() {

        	Date d = new Date();
        	// Time format uses the default locale, so the text of the stamp differs between
        	// machines.
        	DateFormat df = DateFormat.getTimeInstance();

        	String timeStamp = df.format(d);

        	return timeStamp;
        }


        ///////////////////////////////////////////////////////////////////////////////////
        //
        // This procedure strips quote marks from around a string if necessary
        //
        //
        private String
        stripQuotes(String iVal)
        {
        	iVal = iVal.trim();
        	// Only a matched pair of quotes at both ends is removed; a value with a quote at just
        	// one end keeps it. The input is trimmed first, so surrounding spaces do not prevent
        	// stripping.
        	if (iVal.startsWith("\"") && iVal.endsWith("\"")) {
        		// A lone quote character passes the test, and substring(1, 0) would throw
        		// StringIndexOutOfBoundsException.
        		iVal = iVal.substring(1, iVal.length()-1);
        	}
        	return iVal;
        }


        ///////////////////////////////////////////////////////////////////////////////////
        //
        // This main method can be used for testing
        //
        public static void main(String[] args) {
        	// Prints the two stamps that installAction falls back on when regDate is absent.
        	System.out.println("System date is " + ssaddRgsEntryw32.getSystemDate());
        	System.out.println("System time is " + ssaddRgsEntryw32.getSystemTime());

        }


}
