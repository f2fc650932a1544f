/*
 * Stand-in for an outside SDK module's config type that is not served here: the values that the
 * app gives, read back through the getters that SdkApplication calls.
 */
package e.q.b.a.h;

import android.content.Context;

public class AdConfig {

    public String adAppKey;
    public String adUnitId;
    public String adSource;
    /** The context that the ad module handed back once it started. */
    public Context initContext;

    public String getAdAppKey() {
        return adAppKey;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdSource() {
        return adSource;
    }

    public void initWithContext(Context context) {
        initContext = context;
    }
}
