/*
 * Answers remote requests for the list of shares on a host by handing them to a gatherer for the
 * local OS. The Windows gatherer is used when the agent runs on Windows and the Unix one on Unix.
 * The gatherer is built on first use and kept for later calls. Every call runs under one lock
 * because each gatherer clears and refills one map held by its data handler, then returns that
 * same map.
 */
package mod.adm.mu;

import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.GenericParserSubModule;
import com.tektools.utils.os.OSUtils;

import java.util.Map;

import mod.adm.mu.os.OSMiscUtils;
import mod.adm.mu.os.unix.shares.UnixSharesGatherer;
import mod.adm.mu.os.win.shares.WinSharesGatherer;

import org.apache.log4j.Logger;

public class MiscUtils extends GenericParserModule
{
    private Logger m_Logger = Logger.getLogger(MiscUtils.class.getName());
    private GenericParserSubModule m_SharesGatherer;
    private Object m_SharesListLock = new Object();
    
    public MiscUtils() throws Exception
    {
        super();
    }
    
    public void startGenericParserModule()
    {
    }

    public void stopGenericParserModule()
    {
    }

    /* ***********************************
     * Common Methods made Remotely Callable
     * ***********************************/
    
    public Map REMOTE_getSharesList(String ipAddress, String fileSystemID) throws Exception
    {
        synchronized(m_SharesListLock)
        {
            Map retSharesList = null;
            
            // Only a call that finds a matching OS creates the gatherer; if neither OS test passes
            // the field stays null and each later call checks again.
            if (m_SharesGatherer == null)
            {
                if (OSUtils.isOSType("win"))
                {
                    // The module passes itself twice, as the parser callback and as the owning
                    // module.
                    m_SharesGatherer = new WinSharesGatherer(this, this, m_ParserMgr);
                }
                else if (OSUtils.isOSUnix())
                {
                    m_SharesGatherer = new UnixSharesGatherer(this, this, m_ParserMgr);
                }
            }

            if (m_SharesGatherer != null)
            {
                m_Logger.info("Call made to REMOTE_getSharesList with ipAddress -> " + ipAddress + ", fileSystemID -> " + fileSystemID + ".");
                OSMiscUtils osSharesGatherer = (OSMiscUtils) m_SharesGatherer;
                retSharesList = osSharesGatherer.getSharesList(ipAddress, fileSystemID);
            }
            else
            {
                String error = "Unsupported protocol";
                m_Logger.error(error);
                Exception e = new Exception(error);
                // On an unsupported OS the error goes to redirectException, and if that returns,
                // the method returns null.
                redirectException(e);
            }
            
            return retSharesList;
        }
    }
}
