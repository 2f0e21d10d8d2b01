package com.tektools.agent.parser.cmd;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.DataPath;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the agent framework's command parser. It runs the command with the parameters last
 * set; each stdout line that matches the pattern whole is a row of the record named after the
 * command, whose groups fill the fields in order, keyed by the first field's value. Each stderr
 * line goes to the callback's owner. A field that no row holds gives null for all records.
 */
public class CommandParser
{
    private final String m_Command;
    private final Pattern m_Pattern;
    private final String[] m_Fields;
    private String[] m_Params = new String[0];
    private final Map<String, Map<String, String>> m_Rows = new LinkedHashMap<>();
    private volatile Process m_Process;

    public CommandParser(String command, String pattern, String fields)
    {
        m_Command = command;
        m_Pattern = Pattern.compile(pattern);
        m_Fields = fields.split(",");
    }

    public void setParams(String[] params)
    {
        m_Params = params;
    }

    public DataPath[] getValueForAllRecords(String field)
    {
        List<DataPath> values = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> row : m_Rows.entrySet())
        {
            if (row.getValue().containsKey(field))
            {
                values.add(new DataPath(m_Command, row.getKey(), row.getValue().get(field)));
            }
        }
        return values.isEmpty() ? null : values.toArray(new DataPath[0]);
    }

    public DataPath getValue(String recordName, String primaryKeyName, String field)
    {
        Map<String, String> row = m_Rows.get(primaryKeyName);
        return (row == null || !m_Command.equals(recordName)) ? null
                : new DataPath(recordName, primaryKeyName, row.get(field));
    }

    /** Runs the command to its end and returns the names of the records it gave. */
    public String[] run(Callback cb)
    {
        m_Rows.clear();
        List<String> command = new ArrayList<>(Arrays.asList(m_Params));
        command.add(0, m_Command);
        try
        {
            Process process = new ProcessBuilder(command).start();
            m_Process = process;
            Thread errors = new Thread(() -> forEachLine(process.getErrorStream(),
                    line -> cb.getOwner().handleErrorData(cb, line, null)));
            errors.start();
            forEachLine(process.getInputStream(), this::addRow);
            errors.join();
            process.waitFor();
        }
        catch (IOException | UncheckedIOException | InterruptedException e)
        {
            cb.getOwner().handleErrorData(cb, e.getMessage(), e);
        }
        return m_Rows.isEmpty() ? new String[0] : new String[] { m_Command };
    }

    public void stop()
    {
        Process process = m_Process;
        if (process != null)
        {
            process.destroy();
        }
    }

    private void addRow(String line)
    {
        Matcher matcher = m_Pattern.matcher(line);
        if (matcher.matches())
        {
            Map<String, String> row = new HashMap<>();
            for (int i = 0; i < m_Fields.length; i++)
            {
                row.put(m_Fields[i], matcher.group(i + 1));
            }
            m_Rows.put(matcher.group(1), row);
        }
    }

    private static void forEachLine(InputStream in, Consumer<String> action)
    {
        new BufferedReader(new InputStreamReader(in)).lines().forEach(action);
    }
}
