/*
 * Key names for fields in parsed command records; the share data handlers read fields under these
 * same literal names.
 */
package data.adm.mu;

interface MiscUtilsDataConstants
{
    // UNIX
    public static final String DK_MU_MOUNT_POINT = "mount_point";
    public static final String DK_MU_ACCESS_LIST = "access_list";

    // WINDOWS
    public static final String DK_CIFS_SHARES_SHARE_NAME = "share_name";
    public static final String DK_CIFS_SHARES_SHARE_PATH = "share_path";
}
