/*
 * Lists the exported directories of a Unix host by running showmount through the parser manager
 * and reading the results from its data handler. The constructor registers the command callback
 * and then binds the handler to it, so the callback must exist before the handler is built.
 */
package mod.adm.mu.os.unix.shares;

import com.tektools.agent.parser.GenericParserCallback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.cmd.CommandCallback;
import com.tektools.agent.parser.cmd.CommandParser;

import java.util.Map;

import mod.adm.mu.os.OSMiscUtils;

public class UnixSharesGatherer extends OSMiscUtils
{
    private CommandCallback m_Cmd_showmount;
    private DataHandler_USG m_DataHandler_USG;
    
    public UnixSharesGatherer(GenericParserCallback gpc, GenericParserModule gpm, ParserMgr mgr) throws Exception
    {
        super(gpm, mgr);
        m_Cmd_showmount = m_ParserMgr.createCommandCallback(gpc, "showmount");
        m_DataHandler_USG = new DataHandler_USG(gpm, mgr, m_Cmd_showmount);
    }

    @Override
    public void startSubModule()
    {
    }

    @Override
    public void stopSubModule()
    {
        // Stops every parser the manager runs, not only the showmount one.
        m_ParserMgr.stopAllParsers();
    }

    @Override
    public Map getSharesList(String ipAddress, String fileSystemID)
    {
        Map retShareList = null;
        CommandParser parser = m_ParserMgr.getCommandParser(m_Cmd_showmount);
        // For host1 the command gets the arguments -e host1.
        String[] tmpParams = { "-e", ipAddress };

        parser.setParams(tmpParams);
        // Clearing before the run drops entries from the previous host, because the handler keeps
        // one map across calls.
        m_DataHandler_USG.clearSharesList();
        m_ParserMgr.startParser(m_Cmd_showmount);
        retShareList = m_DataHandler_USG.getSharesList();

        return retShareList;
    }
}
