package com.tektools.agent.parser;

/**
 * Stand-in for the agent framework's parser callback handle: one named source of parsed data and
 * the GenericParserCallback it reports to.
 */
public class Callback
{
    private final GenericParserCallback m_Owner;
    private final String m_Name;

    public Callback(GenericParserCallback owner, String name)
    {
        m_Owner = owner;
        m_Name = name;
    }

    public GenericParserCallback getOwner()
    {
        return m_Owner;
    }

    public String getFullName()
    {
        return m_Name;
    }
}
