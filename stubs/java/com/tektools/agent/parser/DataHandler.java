package com.tektools.agent.parser;

import com.tektools.agent.parser.cmd.CommandParser;

/**
 * Stand-in for the agent framework's data handler: registered on a callback, it is told when that
 * callback's parser has parsed its output, and reads the records from m_Parser.
 */
public abstract class DataHandler
{
    protected CommandParser m_Parser;

    protected DataHandler(GenericParserModule gpm, ParserMgr parserMgr, Callback cb, String name) throws ParserNotFoundException
    {
        m_Parser = parserMgr.getCommandParser(cb);
        if (m_Parser == null)
        {
            throw new ParserNotFoundException(name + ": no parser for " + cb.getFullName());
        }
        parserMgr.addDataHandler(cb, this);
    }

    protected abstract void handleParsedData();
}
