/*
 * Stand-in for an outside SDK module that is not served here: only the members that the app
 * calls, no network; it keeps what it is given so that a test can see it.
 */
package e.q.a.a.b.a;

import android.content.Context;

public class SessionReporter {

    public static SessionConfig config;

    public static void start(Context context, SessionConfig sessionConfig) {
        config = sessionConfig;
    }
}
