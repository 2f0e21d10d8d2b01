package com.tektools.agent.parser.cmd;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.GenericParserCallback;

/**
 * Stand-in for the agent framework's callback of a command parser; its name is the command.
 */
public class CommandCallback extends Callback
{
    public CommandCallback(GenericParserCallback owner, String command)
    {
        super(owner, command);
    }
}
