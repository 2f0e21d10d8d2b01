/*
 * Checks REMOTE_getSharesList by making a new MiscUtils believe it runs on a given OS through the
 * os.name property, then comparing the returned map with the loopback servers' shares. Unix names
 * give NFS exports keyed and valued by path, Windows names give CIFS share names mapped to paths,
 * and any other name must throw.
 */
package mod.adm.mu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * REMOTE_getSharesList against the servers that stubs/servers.sh starts on loopback.
 */
public class MiscUtilsTest
{
    private static final String NFS = "/tmp/miscutils-servers/nfs/";
    private static final String SMB = "C:\\tmp\\miscutils-servers\\smb\\";

    /** Asks a new module for the shares as an agent whose os.name is osName. */
    private static Map sharesAs(String osName, String host, String fileSystemID) throws Exception
    {
        // The real os.name is put back in the finally block, so a failed call cannot leave later
        // tests on the wrong OS.
        String realOSName = System.getProperty("os.name");
        System.setProperty("os.name", osName);
        try
        {
            return new HashMap(new MiscUtils().REMOTE_getSharesList(host, fileSystemID));
        }
        finally
        {
            System.setProperty("os.name", realOSName);
        }
    }

    @Test
    public void unixAgentListsTheNfsExports() throws Exception
    {
        Map expected = new HashMap();
        expected.put(NFS + "local", NFS + "local");
        expected.put(NFS + "all", NFS + "all");
        assertEquals(expected, sharesAs("Linux", "127.0.0.1", "ttnull"));
        // An unresolvable host yields an empty map, not an exception.
        assertEquals(new HashMap(), sharesAs("Linux", "no-such-host.invalid", "ttnull"));
    }

    @Test
    public void windowsAgentListsTheCifsSharesFilteredByPath() throws Exception
    {
        Map expected = new HashMap();
        expected.put("alpha", SMB + "alpha");
        expected.put("beta", SMB + "beta");
        assertEquals(expected, sharesAs("Windows Server 2019", "127.0.0.1", "ttnull"));
        expected.remove("alpha");
        // Lower-casing beta's path still selects it, so the path filter ignores case.
        assertEquals(expected, sharesAs("Windows Server 2019", "127.0.0.1", (SMB + "beta").toLowerCase()));
        assertEquals(new HashMap(), sharesAs("Windows Server 2019", "no-such-host.invalid", "ttnull"));
    }

    @Test
    public void otherOSIsRefused() throws Exception
    {
        try
        {
            sharesAs("OS/2", "127.0.0.1", "ttnull");
            fail();
        }
        catch (Exception e)
        {
            // Only the message is checked, so any exception type passes.
            assertEquals("Unsupported protocol", e.getMessage());
        }
    }
}
