/*
 * Stand-in for an outside SDK module's listener type that is not served here.
 */
package e.q.b.a.h;

import android.app.Activity;

public interface DestroyListener {

    void onDestroyed(Activity activity);
}
