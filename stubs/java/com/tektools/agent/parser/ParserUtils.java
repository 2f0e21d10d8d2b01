package com.tektools.agent.parser;

/**
 * Stand-in for the agent framework's parsing helpers.
 */
public class ParserUtils
{
    public static int to_int(String value)
    {
        return Integer.parseInt(value.trim());
    }
}
