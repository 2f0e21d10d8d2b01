package com.tektools.utils.os;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the agent framework's OS checks, read from the os.name system property.
 */
public class OSUtils
{
    private static final List<String> UNIX_NAMES =
            Arrays.asList("Linux", "SunOS", "AIX", "HP-UX", "Mac OS X", "FreeBSD");

    /** True when os.name starts with the given type, ignoring case ("win" for Windows). */
    public static boolean isOSType(String type)
    {
        return System.getProperty("os.name").toLowerCase().startsWith(type.toLowerCase());
    }

    public static boolean isOSUnix()
    {
        return UNIX_NAMES.contains(System.getProperty("os.name"));
    }
}
