/*
 * Stand-in for an outside SDK module that is not served here: only the members that the app
 * calls, no network; it keeps what it is given so that a test can see it.
 */
package e.q.b.b.j;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public WeakReference<Activity> attached;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** The activity that ads are shown over. */
    public void attach(Activity activity) {
        attached = new WeakReference<>(activity);
    }
}
