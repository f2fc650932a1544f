/*
 * Stand-in for an outside SDK module's config type that is not served here: the values that the
 * app gives, read back through the getters that SdkApplication calls.
 */
package e.q.b.a.h;

public class TrackerConfig {

    public String trackerKey;

    public String getTrackerKey() {
        return trackerKey;
    }
}
