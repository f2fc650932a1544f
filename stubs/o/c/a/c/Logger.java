/*
 * Stand-in for an outside logging SDK module that is not served here: only the members that the
 * app calls; it writes through android.util.Log under the configured tag, and writes no files.
 */
package o.c.a.c;

import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

public class Logger {

    public static LogConfig config;

    public static void init(LogConfig logConfig) {
        config = logConfig;
    }

    private static String tag() {
        return config == null || TextUtils.isEmpty(config.tag) ? "Logger" : config.tag;
    }

    private static String text(String message, Object... args) {
        return args.length == 0 ? message : message + " " + Arrays.toString(args);
    }

    public static void debug(String message, Object... args) {
        Log.d(tag(), text(message, args));
    }

    public static void error(String message, Object... args) {
        Log.e(tag(), text(message, args));
    }

    public static Builder builder() {
        return new Builder();
    }

    /** One log line, written by message(). */
    public static class Builder {
        public void message(String message) {
            Log.d(tag(), message);
        }
    }
}
