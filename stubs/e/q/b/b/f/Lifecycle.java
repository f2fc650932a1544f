/*
 * Stand-in for an outside SDK module that is not served here: only the members that the app
 * calls, no network; it keeps what it is given so that a test can see it.
 */
package e.q.b.b.f;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class Lifecycle {

    private static final Lifecycle INSTANCE = new Lifecycle();

    public final List<Application> registered = new ArrayList<>();

    public static Lifecycle getInstance() {
        return INSTANCE;
    }

    public void register(Application application) {
        registered.add(application);
    }
}
