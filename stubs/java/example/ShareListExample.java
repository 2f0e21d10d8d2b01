package example;

import java.util.Map;

import mod.adm.mu.MiscUtils;

import org.apache.log4j.BasicConfigurator;

/**
 * Example that does the agent's part (the agent is not to be had): loads MiscUtils, asks it for
 * the shares of a host and prints each entry. Arguments: host fileSystemID.
 */
public class ShareListExample
{
    public static void main(String[] args) throws Exception
    {
        BasicConfigurator.configure();
        MiscUtils module = new MiscUtils();
        module.startGenericParserModule();
        Map shares = module.REMOTE_getSharesList(args[0], args[1]);
        for (Object entry : shares.entrySet())
        {
            System.out.println(entry);
        }
        module.stopGenericParserModule();
    }
}
