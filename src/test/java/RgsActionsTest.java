/*
 * Exercises the three RGS actions against a fresh temporary home and checks the home's RGS file
 * line by line. Each test calls the actions with named inputs built by inputs(). It then reads the
 * file back through rgsLines(), which trims every line. Two tests rewrite the file with blank
 * lines between entries before removing one entry by name, so that removal has to read past a
 * blank line. Failures are checked by the prefix of the OiilActionException message, and
 * descriptions are checked against the libRes resource bundle.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiip.oiipg.OiipgReadRGS;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the three actions as the installer does and reads the home's RGS file back.
 */
class RgsActionsTest
{
    /**
     * Expected tail of every Unix entry after its quoted description; each Unix expectation
     * appends it unchanged.
     */
    static final String UX_OPTIONS = " true false \"\" [] [] \"\" [] \"\" [] \"\" []";

    /**
     * Passed as the log vector to every action call; its contents are never asserted. JUnit makes
     * a new instance per test, so it starts empty each time.
     */
    final Vector<Object> out = new Vector<Object>();

    /**
     * A new empty folder for each test, used as the home; the RGS file is resolved inside it by
     * rgsFile().
     */
    @TempDir
    File home;

    @Test
    void unixEntriesAreAddedByInstallAndCloneAndRemovedByName() throws Exception
    {
        ssaddRgsEntryux action = new ssaddRgsEntryux();
        action.installAction(dbInputs(), out);
        // Gives regDate explicitly so the expected line can hold a fixed date; the clone entry is
        // expected after the installed one.
        action.cloneAction(inputs("oracleHome", home.getPath(), "name", "net", "ID", 2,
            "parentRegistry", "db", "fileName", "net.exe", "version", "2.0",
            "interfaceLabel", "Net", "regDate", "1/3/2026", "componentDesc", "Net work"), out);
        String net = "2 net db \"net.exe\" \"2.0\" \"Net\" 0 \"1/3/2026\" [] \"Net work\"" + UX_OPTIONS;
        assertEquals(Arrays.asList(
            "1 db root \"db.exe\" \"1.0\" \"Data base\" 0 \"1/2/2026\" [] \"The db\"" + UX_OPTIONS, net),
            rgsLines());

        // Blank lines go in before deinstall, so the single remaining line also shows that reading
        // continued past them.
        separateLinesByBlankLine();
        action.deinstallAction(inputs("oracleHome", home.getPath(), "name", "db"), out);
        assertEquals(Arrays.asList(net), rgsLines());
    }

    @Test
    void windowsEntriesAreQuotedStampedKeptUniqueAndRemovedByName() throws Exception
    {
        ssaddRgsEntryw32 action = new ssaddRgsEntryw32();
        // Some values arrive wrapped in quotes and regDate is absent; the expected first line has
        // those quotes gone and today's date followed by more text in the date field.
        Vector<Object> first = inputs("oracleHome", "\"" + home.getPath() + "\"", "name", "\"db\"",
            "ID", 1, "parentRegistry", "\"root\"", "fileName", "\"db.exe\"", "version", "1.0",
            "interfaceLabel", "Data base", "componentDesc", "\"The db\"");
        action.installAction(first, out);
        // Same inputs again; the size check below expects still only one line for them.
        action.installAction(first, out);
        // Same name but ID 2, so a second line is expected.
        action.installAction(inputs("oracleHome", home.getPath(), "name", "db", "ID", 2,
            "parentRegistry", "root", "fileName", "db.exe", "version", "\"2.0\"",
            "interfaceLabel", "\"Data base\"", "regDate", "1/2/2026", "componentDesc", "The db"), out);

        List<String> lines = rgsLines();
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1; nothing is zero-padded, so month index 3
        // and day 5 give "4/5/" and then the year.
        String today = (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.DAY_OF_MONTH) + "/"
            + now.get(Calendar.YEAR);
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).matches("1 db root \"db\\.exe\" \"1\\.0\" \"Data base\" 0 \"" + today
            + " [^\"]+\" \\[\\] \"The db\" true"), lines.get(0));
        String second = "2 db root \"db.exe\" \"2.0\" \"Data base\" 0 \"1/2/2026\" [] \"The db\" true";
        assertEquals(second, lines.get(1));

        separateLinesByBlankLine();
        // Both entries are named db, yet only the one with ID 1 is expected to go.
        action.deinstallAction(inputs("oracleHome", home.getPath(), "name", "db"), out);
        assertEquals(Arrays.asList(second), rgsLines());
    }

    @Test
    void referenceListsMergeAsUnionOfTrimmedNames() throws Exception
    {
        new ssaddRgsEntryw32().installAction(dbInputs(), out);
        ssaddRgsRefListw32 action = new ssaddRgsRefListw32();
        action.installAction(refListInputs(home, "1.0", "[net, tools]"), out);
        // The union keeps the first list's order and appends new names after it: [net, tools] with
        // [tools,sql, net] gives [net,tools,sql], with spaces trimmed and the quoted "1.0" still
        // matching.
        action.installAction(refListInputs(home, "\"1.0\"", "[tools,sql, net]"), out);
        assertEquals(Arrays.asList(
            "1 db root \"db.exe\" \"1.0\" \"Data base\" 0 \"1/2/2026\" [net,tools,sql] \"The db\" true"),
            rgsLines());
    }

    @Test
    void referenceListFailuresAreReportedAsActionExceptions() throws Exception
    {
        new ssaddRgsEntryw32().installAction(dbInputs(), out);
        // The home folder "none" does not exist; 95 omits the brackets; 96 asks for a version that
        // is not in the file.
        assertFails("RgsFileFoundException", refListInputs(new File(home, "none"), "1.0", "[a]"));
        assertFails("InputBadFormatException", refListInputs(home, "1.0", "a,b"));
        assertFails("ProductVersionNotFoundException", refListInputs(home, "2.0", "[a]"));
    }

    @Test
    void actionsDescribeThemselvesFromLibRes()
    {
        // Throws MissingResourceException if libRes is not on the test class path.
        ResourceBundle res = ResourceBundle.getBundle("libRes");
        assertEquals(res.getString("addRgsEntry_desc"), new ssaddRgsEntryux().getDescription(out));
        assertEquals(res.getString("addRgsEntry_desc"), new ssaddRgsEntryw32().getDescription(out));
        assertEquals(res.getString("addRgsRefList_desc"), new ssaddRgsRefListw32().getDescription(out));
    }

    Vector<Object> dbInputs()
    {
        return inputs("oracleHome", home.getPath(), "name", "db", "ID", 1, "parentRegistry", "root",
            "fileName", "db.exe", "version", "1.0", "interfaceLabel", "Data base", "regDate", "1/2/2026",
            "componentDesc", "The db");
    }

    void assertFails(String exName, Vector<Object> inputs)
    {
        OiilActionException e = assertThrows(OiilActionException.class,
            () -> new ssaddRgsRefListw32().installAction(inputs, out));
        // The exception name leads the message, so the check uses startsWith and not equals.
        assertTrue(e.getMessage().startsWith(exName), e.getMessage());
    }

    static Vector<Object> refListInputs(File oracleHome, String version, String referenceList)
    {
        return inputs("oracleHome", oracleHome.getPath(), "prodName", "db", "version", version,
            "referenceList", referenceList);
    }

    /**
     * Takes name, value pairs. An odd count throws ArrayIndexOutOfBoundsException, and a name that
     * is not a String throws ClassCastException. An int value such as ID is passed boxed as an
     * Integer.
     */
    static Vector<Object> inputs(Object... namesAndValues)
    {
        Vector<Object> inputs = new Vector<Object>();
        for (int i = 0; i < namesAndValues.length; i += 2)
            inputs.addElement(new OiilActionInputElement((String)namesAndValues[i], namesAndValues[i + 1]));
        return inputs;
    }

    /** A blank line between entries must not end the reading of the file. */
    void separateLinesByBlankLine() throws Exception
    {
        // Joins the trimmed lines with "\n\n" and writes no final newline; getBytes uses the
        // platform charset.
        Files.write(rgsFile().toPath(), String.join("\n\n", rgsLines()).getBytes());
    }

    File rgsFile()
    {
        // Resolves the path through the same framework call, so the test reads the file the
        // actions write.
        return new File(new OiipgReadRGS().getRgsFileName(home.getPath()));
    }

    List<String> rgsLines() throws Exception
    {
        List<String> lines = Files.readAllLines(rgsFile().toPath());
        for (int i = 0; i < lines.size(); i++)
            lines.set(i, lines.get(i).trim());
        return lines;
    }
}
