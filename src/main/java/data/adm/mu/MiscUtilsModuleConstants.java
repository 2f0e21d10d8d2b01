/*
 * Joins the data key and command name constants into one interface, and adds the settings key for
 * the share level.
 */
package data.adm.mu;

public interface MiscUtilsModuleConstants extends MiscUtilsDataConstants,
        MiscUtilsDataSourceConstants
{
    // WINDOWS
    public static final String CONSTANTS_WIN_CIFSSHARES_SHARELEVEL = "shareLevel";
}
