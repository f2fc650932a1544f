package ads.web;

import java.io.File;

public class RootChecker {
    public static boolean rooted;

    public static boolean isRooted() {
       boolean result = false;
        String suFound = null;
        if(rooted) {
            result = rooted;
        } else {
            String[] paths = System.getenv("PATH").split(":");
            int pathsLen = paths.length;

            for(int idx = 0; idx < pathsLen; ++idx) {
                String path = paths[idx];
                String suPath = path + "/su";
                if((new File(suPath)).exists()) {
                    suFound = suPath;
                    break;
                }
            }
            boolean found = false;
            if(suFound != null) {
                found = true;
            }

            rooted = found;
            result = rooted;
        }

        return result;
    }
}
