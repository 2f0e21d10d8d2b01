/*
 * Base class for the OS-specific share gatherers. It gives no-op start and stop hooks and an empty
 * parsed-data handler that subclasses may override, and it logs each error line reported for a
 * command callback. Listing shares is left to subclasses through getSharesList.
 */
package mod.adm.mu.os;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.GenericParserSubModule;
import com.tektools.agent.parser.ParserMgr;

import java.util.Map;

import org.apache.log4j.Logger;

public abstract class OSMiscUtils extends GenericParserSubModule
{
    private Logger m_Logger = Logger.getLogger(OSMiscUtils.class.getName());
    
    public OSMiscUtils(GenericParserModule gpm, ParserMgr mgr) throws Exception
    {
        super(gpm, mgr);
    }

    public void startSubModule()
    {
        // Do nothing. Subclass can override.
    }
    
    public void stopSubModule()
    {
        // Do nothing. Subclass can override.
    }
    
    /** GenericParserCallback interface implementation. */

    public void handleErrorData(Callback cb, String line, Exception e)
    {
        m_Logger.error("OSMiscUtils stderr message for callback (" + cb.getFullName() + ")-->" + line);
    }

    public void handleParsedData(Callback cb, String[] recordNames, boolean isParserFinished)
    {
        // Do nothing. Subclass can override.
    }
    
    /**
     * Returns a map of shares for the host; MiscUtils casts its gatherer to this type to reach it.
     */
    public abstract Map getSharesList(String ipAddress, String fileSystemID);
}
