/*
 * Stand-in for an outside SDK module that is not served here: only the members that the app
 * calls, no network; it keeps what it is given so that a test can see it.
 */
package o.d.a.b;

public class RuntimeSetup {

    public static boolean debugMode;
    public static String sdkKey;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setSdkKey(String key) {
        sdkKey = key;
    }
}
