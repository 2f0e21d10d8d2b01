package com.tektools.agent.parser;

/**
 * Stand-in for the agent framework's error for a callback that has no parser.
 */
public class ParserNotFoundException extends Exception
{
    public ParserNotFoundException(String message)
    {
        super(message);
    }
}
