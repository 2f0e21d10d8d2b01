package mod.adm.mu.os.win.shares;

import java.util.ArrayList;

/**
 * JNI wrapper of the native CIFSShares library, which lists a host's CIFS shares.
 */
public class CIFSSharesWrapper
{
    static
    {
        System.loadLibrary("CIFSShares");
    }

    /**
     * Adds each share's name and path of the host to the two lists, in step. Returns 0, or a
     * nonzero error code when the shares could not be read.
     */
    public native int GetCIFSShares(String host, ArrayList shareNames, ArrayList sharePaths);
}
