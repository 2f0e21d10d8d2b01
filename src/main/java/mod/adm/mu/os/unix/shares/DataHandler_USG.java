/*
 * Collects exported mount points from parsed showmount records into a map that the Unix gatherer
 * clears before each run and returns after it. For each record that holds a mount point, it looks
 * up the access list in the same record, and only entries that have an access list are kept.
 */
package mod.adm.mu.os.unix.shares;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.DataHandler;
import com.tektools.agent.parser.DataPath;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.ParserNotFoundException;

import java.util.Hashtable;
import java.util.Map;

import org.apache.log4j.Logger;

public class DataHandler_USG extends DataHandler
{
    private Logger m_Logger = Logger.getLogger(DataHandler_USG.class.getName());
    
    /**
     * Keyed and valued by the mount point, so a repeated mount point is stored once; as a
     * Hashtable it accepts no null key or value.
     */
    private Map m_SharesList = new Hashtable();
    
    protected DataHandler_USG(GenericParserModule gpm, ParserMgr parserMgr, Callback cb) throws ParserNotFoundException
    {
        super(gpm, parserMgr, cb, "DataHandler_USG");
    }

    protected void handleParsedData()
    {
        DataPath[] mountPointsDP = m_Parser.getValueForAllRecords("mount_point");
        m_Logger.info("mountPointsDP.length -> " + (mountPointsDP == null ? 0 : mountPointsDP.length));

        for (int index = 0; mountPointsDP != null && index < mountPointsDP.length; index++)
        {
            String mountPoint = mountPointsDP[index].getValue();
            // Reads access_list from the same record by record name and primary key, which pairs
            // it with this mount point.
            String accessList = m_Parser.getValue(mountPointsDP[index].getRecordName(),
                                                  mountPointsDP[index].getPrimaryKeyName(),
                                                  "access_list")
                                        .getValue();
            
            if (accessList != null)
            {
                m_Logger.info("mount point -> " + mountPoint);
                m_Logger.info("access list -> " + accessList);
                // The access list is only checked, not stored; the mount point is both key and
                // value.
                m_SharesList.put(mountPoint, mountPoint);
            }
        }
    }

    public Map getSharesList()
    {
        // Returns the live map, not a copy, so a later clearSharesList empties what callers
        // already hold.
        return m_SharesList;
    }

    public void clearSharesList()
    {
        m_SharesList.clear();
    }
}
