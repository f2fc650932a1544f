/*
 * Detects whether an executable named su exists in any directory on the PATH environment variable,
 * and caches a positive result.
 */
package ads.web;

import java.io.File;

public class RootChecker {
    public static boolean rooted;

    public static boolean isRooted() {
        String suFound = null;
        // Only a true result is cached. While no su has been found, every call rescans the PATH
        // directories.
        if(!rooted) {
            for(String path : System.getenv("PATH").split(":")) {
                String suPath = path + "/su";
                if(new File(suPath).exists()) {
                    suFound = suPath;
                    break;
                }
            }
            rooted = suFound != null;
        }

        return rooted;
    }
}
