package com.tektools.agent.parser;

/**
 * Stand-in for the agent framework's sub-module base: a part of a module that shares its parsers.
 */
public abstract class GenericParserSubModule implements GenericParserCallback
{
    protected GenericParserModule m_GenericParserModule;
    protected ParserMgr m_ParserMgr;

    public GenericParserSubModule(GenericParserModule gpm, ParserMgr mgr) throws Exception
    {
        m_GenericParserModule = gpm;
        m_ParserMgr = mgr;
    }

    public abstract void startSubModule();

    public abstract void stopSubModule();
}
