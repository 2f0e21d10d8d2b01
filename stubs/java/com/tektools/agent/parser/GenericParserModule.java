package com.tektools.agent.parser;

import java.io.InputStream;

import org.apache.log4j.Logger;

/**
 * Stand-in for the agent framework's module base (the agent that loads modules is not to be had).
 * It loads the module's settings file, NAME.properties beside the module's class, and gives the
 * module a ParserMgr that reads its command patterns from there.
 */
public abstract class GenericParserModule implements GenericParserCallback
{
    private Logger m_Logger = Logger.getLogger(GenericParserModule.class.getName());
    private final Settings m_Settings = new Settings();
    protected ParserMgr m_ParserMgr;

    public GenericParserModule() throws Exception
    {
        try (InputStream in = getClass().getResourceAsStream(getClass().getSimpleName() + ".properties"))
        {
            m_Settings.load(in);
        }
        m_ParserMgr = new ParserMgr(m_Settings);
    }

    public abstract void startGenericParserModule();

    public abstract void stopGenericParserModule();

    public Settings getSettings()
    {
        return m_Settings;
    }

    /** Hands the error on to the remote caller. */
    public void redirectException(Exception e) throws Exception
    {
        throw e;
    }

    public void handleErrorData(Callback cb, String line, Exception e)
    {
        m_Logger.error("stderr of " + cb.getFullName() + ": " + line);
    }

    public void handleParsedData(Callback cb, String[] recordNames, boolean isParserFinished)
    {
    }
}
