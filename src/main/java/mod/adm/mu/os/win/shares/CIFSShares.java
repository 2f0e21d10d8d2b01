/*
 * Command-line check that asks for the shares of the host named by the first argument, then prints
 * the result code and each share name with its path.
 */
package mod.adm.mu.os.win.shares;

import java.io.IOException;
import java.util.ArrayList;

public class CIFSShares extends CIFSSharesWrapper
{
    
    public static void main(String args[]) throws IOException
    {
        CIFSShares shares = new CIFSShares();
        
        String ipaddress = args[0];
        ArrayList shareNames = new ArrayList();
        ArrayList sharePaths = new ArrayList();
    
        int res = shares.GetCIFSShares(
                ipaddress,
                shareNames,
                sharePaths);
    
        System.out.println("res - " + res);
        
        String shareName;
        String sharePath;
    
        // Reads both lists with the same index, so it relies on them being filled in step, one
        // path per name.
        for (int i=0;i<shareNames.size();i++){
            shareName = (String)shareNames.get(i);
            System.out.println("share - " + shareName);
            sharePath = (String)sharePaths.get(i);
            System.out.println("path - " + sharePath);
        }
    }
}
