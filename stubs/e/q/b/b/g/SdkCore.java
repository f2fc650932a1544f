/*
 * Stand-in for an outside SDK module that is not served here: only the members that the app
 * calls, no network; it keeps what it is given so that a test can see it.
 */
package e.q.b.b.g;

import android.app.Application;
import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SdkCore {

    public static Context context;
    public static String sdkKey;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void initWithKey(Application application, String key) {
        context = application;
        sdkKey = key;
    }

    /** The tracker, crash and push modules. */
    public static class ModuleInit {
        public static final Map<String, List<String>> started = new HashMap<>();

        public static void initTracker(String trackerKey) {
            started.put("tracker", Arrays.asList(trackerKey));
        }

        public static void initCrash(String appId, String url, String token, String version, String dir, String userId) {
            started.put("crash", Arrays.asList(appId, url, token, version, dir, userId));
        }

        public static void initPush(String appId, String appKey, String secret) {
            started.put("push", Arrays.asList(appId, appKey, secret));
        }

    }

    /** Settings of the host; set, then applied and committed. */
    public static class HostSettings {
        public static final String[] pending = new String[13];
        public static String[] applied;
        public static String[] committed;

        public static void setSetting1(String value) {
            pending[0] = value;
        }

        public static void setSetting2(String value) {
            pending[1] = value;
        }

        public static void setSetting3(String value) {
            pending[2] = value;
        }

        public static void setSetting4(String value) {
            pending[3] = value;
        }

        public static void setSetting5(String value) {
            pending[4] = value;
        }

        public static void setSetting6(String value) {
            pending[5] = value;
        }

        public static void setSetting7(String value) {
            pending[6] = value;
        }

        public static void setSetting8(String value) {
            pending[7] = value;
        }

        public static void setSetting9(String value) {
            pending[8] = value;
        }

        public static void setSetting10(String value) {
            pending[9] = value;
        }

        public static void setSetting11(String value) {
            pending[10] = value;
        }

        public static void setSetting12(String value) {
            pending[11] = value;
        }

        public static void setSetting13(String value) {
            pending[12] = value;
        }

        public static void apply() {
            applied = pending.clone();
        }

        public static void commit() {
            committed = applied;
        }
    }

    /** The ad module; it calls back with the context once it has started. */
    public static class AdInit {
        public static String appKey;
        public static String unitId;
        public static String source;

        public interface Callback {
            void onInit(Context context);
        }

        public static void init(Application application, String key, String adUnitId, String adSource, Callback callback) {
            appKey = key;
            unitId = adUnitId;
            source = adSource;
            callback.onInit(application);
        }
    }

    /** The SDK's own privacy request; the answer comes later through the listener it keeps. */
    public static class PrivacyInit {
        public static AdEvents.Listener listener;

        public static void request(Application application, AdEvents.Listener privacyListener) {
            listener = privacyListener;
        }
    }
}
