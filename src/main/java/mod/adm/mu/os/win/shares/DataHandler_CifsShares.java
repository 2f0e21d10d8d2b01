/*
 * Collects share names and paths from parsed CifsSharesApp records into a map that the Windows
 * gatherer clears before each run and returns after it. For each record with a share name, it
 * looks up the share path in the same record and drops empty entries and IPC$. It then filters the
 * rest by a file system ID that the gatherer sets beforehand.
 */
package mod.adm.mu.os.win.shares;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.DataHandler;
import com.tektools.agent.parser.DataPath;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.ParserNotFoundException;

import java.util.Hashtable;
import java.util.Map;

import org.apache.log4j.Logger;

public class DataHandler_CifsShares extends DataHandler
{
    private Logger m_Logger = Logger.getLogger(DataHandler_CifsShares.class.getName());
    
    private Map m_SharesList = new Hashtable();
    /**
     * Set before each run and kept until changed; both null and the literal ttnull mean no path
     * filter.
     */
    private String m_FileSystemID;
    
    protected DataHandler_CifsShares(GenericParserModule gpm, ParserMgr parserMgr, Callback cb) throws ParserNotFoundException
    {
        super(gpm, parserMgr, cb, "DataHandler_CifsShares");
    }

    protected void handleParsedData()
    {
        DataPath[] shareNamesDP = m_Parser.getValueForAllRecords("share_name");
        m_Logger.info("shareNamesDP.length -> " + (shareNamesDP == null ? 0 : shareNamesDP.length));
        
        for (int index = 0; shareNamesDP != null && index < shareNamesDP.length; index++)
        {
            String shareName = shareNamesDP[index].getValue();
            // Fetches share_path from the same record by record name and primary key; a missing
            // path or a null value skips the share.
            DataPath sharePathDP = m_Parser.getValue(shareNamesDP[index].getRecordName(),
                                                     shareNamesDP[index].getPrimaryKeyName(),
                                                     "share_path");
            
            if ((sharePathDP != null) && (sharePathDP.getValue() != null))
            {
                String sharePath = sharePathDP.getValue();
                m_Logger.info("share name -> " + shareName);
                m_Logger.info("share path -> " + sharePath);

                if (shareName != null && shareName.length() > 0
                        && sharePath != null
                        && sharePath.length() > 0
                        && !shareName.equalsIgnoreCase("IPC$"))
                {
                    // Unlike CIFSSharesFinder, this accepts a null file system ID and keeps every
                    // share in that case.
                    if (m_FileSystemID == null)
                    {
                        m_SharesList.put(shareName, sharePath);
                    }
                    else if (!m_FileSystemID.equals("ttnull"))
                    {
                        // Case-insensitive prefix test, so ID c:\ keeps C:\Shares but not
                        // D:\Shares; a repeated share name overwrites the earlier path.
                        if (sharePath.toLowerCase().startsWith(m_FileSystemID.toLowerCase()))
                        {
                            m_Logger.debug("Adding sharePath -> " + sharePath + " to list of shares for file system ID -> " + m_FileSystemID + ".");
                            m_SharesList.put(shareName, sharePath);
                        }
                    }
                    else
                    {
                        m_Logger.debug("Adding sharePath -> " + sharePath + " to list of shares.");
                        m_SharesList.put(shareName, sharePath);
                    }
                }
            }
        }
    }
    
    public Map getSharesList()
    {
        // Returns the live map, so a later clearSharesList or run changes what callers already
        // hold.
        return m_SharesList;
    }

    public void clearSharesList()
    {
        m_SharesList.clear();
    }

    public String getFileSystemID()
    {
        return m_FileSystemID;
    }

    public void setFileSystemID(String fileSystemID)
    {
        m_FileSystemID = fileSystemID;
    }
}
