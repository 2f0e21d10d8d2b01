/*
 * Exercises the native share listing two ways: through CIFSShares.main, whose printed lines are
 * captured, and through CIFSSharesFinder, whose map is filtered by path and is null when no server
 * answers.
 */
package mod.adm.mu.os.win.shares;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The native GetCIFSShares call against the smbd that stubs/servers.sh starts on 127.0.0.1.
 */
public class CIFSSharesTest
{
    private static final String SMB = "C:\\tmp\\miscutils-servers\\smb\\";

    @Test
    public void commandPrintsTheResultAndEachShare() throws Exception
    {
        // System.out is restored in the finally block even if main throws, so later tests print
        // normally.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try
        {
            CIFSShares.main(new String[] { "127.0.0.1" });
        }
        finally
        {
            System.setOut(out);
        }
        // %n matches println's line ends; the first line is the native return code, and IPC$
        // appears here though the finder leaves it out below.
        assertEquals(String.format("res - 0%nshare - alpha%npath - " + SMB + "alpha%nshare - beta%npath - "
                + SMB + "beta%nshare - IPC$%npath - C:\\tmp%n"), printed.toString());
    }

    @Test
    public void finderFiltersTheSharesAndFailsWithoutServer() throws Exception
    {
        CIFSSharesFinder finder = new CIFSSharesFinder();
        Map expected = new HashMap();
        expected.put("alpha", SMB + "alpha");
        expected.put("beta", SMB + "beta");
        assertEquals(expected, finder.getCIFSSharesMap("127.0.0.1", "ttnull"));
        expected.remove("beta");
        // A mixed-case prefix of alpha's path keeps only alpha.
        assertEquals(expected, finder.getCIFSSharesMap("127.0.0.1", "c:\\TMP\\MISCUTILS-SERVERS\\SMB\\A"));
        // With no server on this address the finder returns null, where MiscUtils gives an empty
        // map.
        assertNull(finder.getCIFSSharesMap("127.0.0.2", "ttnull"));
    }
}
