package com.tektools.agent.parser;

/**
 * Stand-in for the agent framework's parsed value: one field's value of one record row, with the
 * record's name and the row's primary key.
 */
public class DataPath
{
    private final String m_RecordName;
    private final String m_PrimaryKeyName;
    private final String m_Value;

    public DataPath(String recordName, String primaryKeyName, String value)
    {
        m_RecordName = recordName;
        m_PrimaryKeyName = primaryKeyName;
        m_Value = value;
    }

    public String getValue()
    {
        return m_Value;
    }

    public String getRecordName()
    {
        return m_RecordName;
    }

    public String getPrimaryKeyName()
    {
        return m_PrimaryKeyName;
    }
}
