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

public class ssaddRgsRefListw32 implements OiilAction, OiilActionCloneCapable
{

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
		String descStr = OiActionRgsRes.getString("addRgsRefList_desc");
		return descStr;
	}

	//
	//  cloneAction(<-Vector of OiilActionInputElement,
	//		  ->Vector of OiilActionLogElement)
	//
	//  Implements the OiilActionCloneCapable interface
	//  In this case we have an equivalent cloneAction and
	//  installAction we will call installAction
	//
	public void cloneAction(Vector parmVect, Vector outputVect)
		  throws OiilActionException{

      installAction(parmVect, outputVect);

    }

	//
	//  public installAction(<- Vector of OiilActionInputElement)
	//
	//  This method adds a reference list to a product entry in the
	//  rgs file of the given Oracle home.
	//  The input parameter prodName has the name of the product we must modify.
	//  The input parameter version is the version which must be modified.
	//  The input parameter referenceList is the entire REF list

	public void installAction(Vector parmVect, Vector outputVect)
			   throws OiilActionException {


	  String oracleHome = (String)  retItem(parmVect, "oracleHome")  ;
	  String prodName = (String)        retItem(parmVect, "prodName")        ;
	  String version = (String)        retItem(parmVect, "version")        ;
	  String references = (String)        retItem(parmVect, "referenceList")        ;

	  // the version is passed quoted, the other values unquoted
	  version 		   = checkQuotes(version);
	  prodName = stripQuotes(prodName);
	  // The reference list is passed as one string holding the whole list, so it replaces the
	  // product's list rather than adding single items; null input throws a NullPointerException
	  // in stripQuotes.
	  references = stripQuotes(references);
	  oracleHome= stripQuotes(oracleHome);


	  ssReadRGSw32 rrgs = new ssReadRGSw32();

	  try {
		  // Adds the reference list to the entry matched by product name and version in the rgs
		  // file under oracleHome.
		  rrgs.doAddRgsRefListAction(oracleHome, prodName, version, references);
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
	// Nothing is removed on deinstall.
	//
	public void deinstallAction(Vector parmVect, Vector outputVect)
			   throws OiilDeinstallException {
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
                // Returns the object of the input element named itemName, or null when no element
                // has that name, so a missing parameter reaches the quote helpers as null.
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
        // This procedure strips quote marks from around a string if necessary
        //
        //
        private String
        stripQuotes(String iVal)
        {
        	iVal = iVal.trim();
        	// A value of just one quote character matches this test and substring(1, 0) would then
        	// throw.
        	if (iVal.startsWith("\"") && iVal.endsWith("\"")) {
        		iVal = iVal.substring(1, iVal.length()-1);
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
        	DateFormat df = DateFormat.getTimeInstance();

        	String timeStamp = df.format(d);

        	return timeStamp;
        }



        ///////////////////////////////////////////////////////////////////////////////////
        //
        // This main method can be used for testing
        //
        public static void main(String[] args) {
        	// Exercises only the date and time helpers, which installAction in this class does not
        	// use.
        	System.out.println("System date is " + ssaddRgsRefListw32.getSystemDate());
        	System.out.println("System time is " + ssaddRgsRefListw32.getSystemTime());

        }


}
