package com.tektools.agent.parser;

/**
 * Stand-in for the agent framework's parser callback (the agent is not to be had): what a parser
 * hands its stderr lines and its parsed records to.
 */
public interface GenericParserCallback
{
    public void handleErrorData(Callback cb, String line, Exception e);

    public void handleParsedData(Callback cb, String[] recordNames, boolean isParserFinished);
}
