package com.tektools.agent.parser;

import java.util.Properties;

/**
 * Stand-in for the agent framework's module settings, read from the module's settings file.
 */
public class Settings extends Properties
{
    public String getValue(String key)
    {
        return getProperty(key);
    }
}
