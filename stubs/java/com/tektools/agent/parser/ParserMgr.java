package com.tektools.agent.parser;

import com.tektools.agent.parser.cmd.CommandCallback;
import com.tektools.agent.parser.cmd.CommandParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the agent framework's parser manager: one CommandParser for each command callback,
 * with the pattern and fields that the module's settings give the command (NAME.pattern and
 * NAME.fields), and the data handlers registered on it.
 */
public class ParserMgr
{
    private final Settings m_Settings;
    private final Map<Callback, CommandParser> m_Parsers = new HashMap<>();
    private final Map<Callback, List<DataHandler>> m_DataHandlers = new HashMap<>();

    public ParserMgr(Settings settings)
    {
        m_Settings = settings;
    }

    public CommandCallback createCommandCallback(GenericParserCallback gpc, String name)
    {
        CommandCallback cb = new CommandCallback(gpc, name);
        m_Parsers.put(cb, new CommandParser(name, m_Settings.getValue(name + ".pattern"),
                                            m_Settings.getValue(name + ".fields")));
        m_DataHandlers.put(cb, new ArrayList<>());
        return cb;
    }

    public CommandParser getCommandParser(Callback cb)
    {
        return m_Parsers.get(cb);
    }

    void addDataHandler(Callback cb, DataHandler handler)
    {
        m_DataHandlers.get(cb).add(handler);
    }

    /** Runs the callback's command to its end, then tells its data handlers and its owner. */
    public void startParser(Callback cb)
    {
        String[] recordNames = m_Parsers.get(cb).run(cb);
        for (DataHandler handler : m_DataHandlers.get(cb))
        {
            handler.handleParsedData();
        }
        cb.getOwner().handleParsedData(cb, recordNames, true);
    }

    public void stopAllParsers()
    {
        for (CommandParser parser : m_Parsers.values())
        {
            parser.stop();
        }
    }
}
