/*
 * Names of the commands that the share gatherers register as parser command callbacks.
 */
package data.adm.mu;

interface MiscUtilsDataSourceConstants
{
    // UNIX
    public static final String CMD_UNIX_SHOWMOUNT = "showmount";

    // WINDOWS
    public static final String CMD_WIN_CIFSSHARESAPP = "CifsSharesApp";
}
