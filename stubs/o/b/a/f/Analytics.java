/*
 * Stand-in for an outside SDK module that is not served here: only the members that the app
 * calls, no network; it keeps what it is given so that a test can see it.
 */
package o.b.a.f;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Analytics {

    public static boolean preInitDone;
    public static AnalyticsConfig config;
    public static final List<String> events = new ArrayList<>();

    public static void preInit(Context context) {
        preInitDone = true;
    }

    public static void init(Context context, AnalyticsConfig analyticsConfig) {
        config = analyticsConfig;
    }

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }
}
