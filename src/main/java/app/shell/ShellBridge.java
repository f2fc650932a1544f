package app.shell;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import e.q.b.a.ActivityBridge;

/**
 * Joins the shell Application to the app: it keeps the base context and bridge class name given at
 * attach time, and at onCreate runs the start steps that belong to the current process.
 */
public class ShellBridge {

    /**
     * Set at attach time, before onCreate, and null until then.
     */
    public static Context baseContext;
    public static String bridgeClassName;
    public static ActivityBridge activityBridge;

    public static void initApplicationAttachBaseContext(Context base, String className) {
        baseContext = base;
        bridgeClassName = className;
    }

    public static void setUpActivityBridge(ActivityBridge bridge) {
        activityBridge = bridge;
    }

    public static void initApplicationOnCreate(Application application, ShellBridgeCallback callback) {
        // The main process carries the package name. Any other process of the app takes the other
        // branch.
        if (application.getPackageName().equals(processName(application))) {
            // initHopeSDK runs before initOtherSDK, as ShellBridgeCallback states.
            callback.initHopeSDK();
            callback.initOtherSDK();
        } else {
            callback.initNewProcessSDK();
        }
    }

    /** The name of the process this runs in. */
    public static String processName(Context context) {
        // From API 28, Application.getProcessName gives the name without a system service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Earlier versions look up this pid among the running app processes.
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        // When no entry matches, the package name is returned, so the process counts as the main
        // one.
        return context.getPackageName();
    }
}
