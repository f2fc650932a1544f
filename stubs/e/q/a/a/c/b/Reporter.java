/*
 * Stand-in for an outside SDK module that is not served here: only the members that the app
 * calls, no network; it keeps what it is given so that a test can see it.
 */
package e.q.a.a.c.b;

import android.content.Context;

public class Reporter {

    public static ReporterConfig config;

    public static void start(Context context, ReporterConfig reporterConfig) {
        config = reporterConfig;
    }

    public static void release(Context context) {
        config = null;
    }
}
