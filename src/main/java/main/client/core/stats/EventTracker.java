package main.client.core.stats;

import android.content.Context;

import o.b.a.f.Analytics;

/**
 * Hands the app's events to the analytics module.
 */
public class EventTracker {

    public static void track(Context context, int eventId) {
        // The id goes out as its decimal text, e.g. 100801 as "100801".
        Analytics.onEvent(context, String.valueOf(eventId));
    }
}
