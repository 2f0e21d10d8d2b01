/*
 * Builds a map from share name to share path for a host by calling GetCIFSShares, which fills two
 * parallel lists, and then pairing and filtering those lists. A nonzero result code means failure
 * and yields null instead of a map. Entries with empty names or paths are dropped, and so is the
 * IPC$ share. Unless fileSystemID is the literal ttnull, only paths that begin with it are kept.
 */
package mod.adm.mu.os.win.shares;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class CIFSSharesFinder
{
    private Logger m_Logger = Logger.getLogger(CIFSSharesFinder.class.getName());
    private final CIFSShares m_SharesWrapper;

    public CIFSSharesFinder() throws IOException
    {
        m_SharesWrapper = new CIFSShares();
        
    }
    public Map getCIFSSharesMap(String ipAddress, String fileSystemID)
    {
        Map shareMap = null;
        ArrayList shareNames = null;
        ArrayList sharePaths = null;
        int result = 0;

        shareNames = new ArrayList();
        sharePaths = new ArrayList();
        
        m_Logger.debug("Calling GetCIFSShares which calls CIFSShares.dll");
        
        result = m_SharesWrapper.GetCIFSShares(
                // Hostname or IP address
                ipAddress,

                // Share Names
                shareNames,

                // Share Paths
                sharePaths);

        m_Logger.debug("result for GetCIFSShares - " + result);

        // Any nonzero code counts as failure, and the method then returns null rather than an
        // empty map, so callers must check for null.
        if (result != 0)
        {
            // The native call failed; no shares are returned.
            m_Logger.info("Native method GetCIFSShares() failed for Host name - " + ipAddress);
            m_Logger.info("Unable to find shares on " + ipAddress);
            m_Logger.info("GetCIFSShares() Error Code :  " + result);
            
            return shareMap;
        }

        if (shareNames != null && sharePaths != null)
        {
            Iterator itr1 = shareNames.iterator();
            Iterator itr2 = sharePaths.iterator();

            shareMap = new Hashtable();

            // Pairs names and paths by position and stops at the end of the shorter list.
            while (itr1.hasNext() && itr2.hasNext())
            {
                String shareName = (String) itr1.next();
                String sharePath = (String) itr2.next();
                
                m_Logger.debug("shareName --> " + shareName);
                m_Logger.debug("sharePath -->  " + sharePath);

                // IPC$ is excluded in any letter case.
                if (shareName != null && shareName.length() > 0
                        && sharePath != null
                        && sharePath.length() > 0
                        && !shareName.equalsIgnoreCase("IPC$"))
                {
                    // fileSystemID must not be null here; the literal ttnull turns off the path
                    // filter.
                    if (!fileSystemID.equals("ttnull"))
                    {
                        // Case-insensitive prefix match: with fileSystemID C: the path c:\data is
                        // kept and D:\data is not.
                        if (sharePath.toLowerCase().startsWith(fileSystemID.toLowerCase()))
                        {
                            m_Logger.debug("Adding sharePath -> " + sharePath + " to list of shares for file system ID -> " + fileSystemID + ".");
                            // A repeated share name overwrites the earlier path.
                            shareMap.put(shareName, sharePath);
                        }
                    }
                    else
                    {
                        m_Logger.debug("Adding sharePath -> " + sharePath + " to list of shares.");
                        shareMap.put(shareName, sharePath);
                    }
                }
            }
        }
        
        return shareMap;
    }
}
