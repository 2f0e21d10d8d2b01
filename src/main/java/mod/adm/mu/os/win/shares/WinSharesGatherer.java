/*
 * Lists the CIFS shares of a host by running the CifsSharesApp command through the parser manager
 * and reading the filtered results from its data handler. The constructor registers the command
 * callback, binds the handler to it and reads the share level from the module settings once, so a
 * changed setting takes effect only in a new gatherer. Each call sets the handler's file system
 * filter, builds the arguments, clears the old results, starts the parser and returns the
 * handler's map.
 */
package mod.adm.mu.os.win.shares;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.GenericParserCallback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.ParserUtils;
import com.tektools.agent.parser.cmd.CommandParser;

import java.util.Map;

import mod.adm.mu.os.OSMiscUtils;

import org.apache.log4j.Logger;

public class WinSharesGatherer extends OSMiscUtils
{
    /**
     * Prefix for this class's log lines.
     */
    private static final String CN = "WinSharesGatherer";
    public static final String SERVER_NAME_PARAM = "-servername=";
    public static final String SHARE_LEVEL_PARAM = "-shareLevel=";
    
    private Logger m_Logger = Logger.getLogger(WinSharesGatherer.class.getName());

    private Callback m_Cmd_CifsSharesApp;
    private DataHandler_CifsShares m_DataHandler_CifsShares;
    private int m_ShareLevel;
    
    public WinSharesGatherer(GenericParserCallback gpc, GenericParserModule gpm, ParserMgr mgr) throws Exception
    {
        super(gpm, mgr);
        m_Cmd_CifsSharesApp = m_ParserMgr.createCommandCallback(gpc, "CifsSharesApp");
        m_DataHandler_CifsShares = new DataHandler_CifsShares(gpm, mgr, m_Cmd_CifsSharesApp);
        String shareLevel = m_GenericParserModule.getSettings().getValue("shareLevel");
        m_ShareLevel = ParserUtils.to_int(shareLevel);
    }

    @Override
    public void startSubModule()
    {
    }

    @Override
    public void stopSubModule()
    {
        // Stops every parser the manager runs, not only the CifsSharesApp one.
        m_ParserMgr.stopAllParsers();
    }

    @Override
    public Map getSharesList(String ipAddress, String fileSystemID)
    {
        Map retShareList = null;
        // Set before the parser starts, because handleParsedData reads this ID when it filters
        // records.
        m_DataHandler_CifsShares.setFileSystemID(fileSystemID);
        CommandParser parser = m_ParserMgr.getCommandParser(m_Cmd_CifsSharesApp);
        String[] params = new String[2];
        params[0] = SERVER_NAME_PARAM + ipAddress;
        // For host srv1 and share level 2 the arguments are -servername=srv1 and -shareLevel=2.
        params[1] = SHARE_LEVEL_PARAM + m_ShareLevel;

        m_Logger.warn(CN + " CifsSharesApp.exe params-->" + params.length);
        for (int x=0; x<params.length; x++)
        {
            m_Logger.info("   " + CN + " params[" + x + "]-->" + params[x]);
        }    
        parser.setParams(params);
        
        // Clearing before the run drops shares from the previous host, because the handler keeps
        // one map across calls.
        m_DataHandler_CifsShares.clearSharesList();
        m_ParserMgr.startParser(m_Cmd_CifsSharesApp);
        retShareList = m_DataHandler_CifsShares.getSharesList();

        return retShareList;
    }
}
