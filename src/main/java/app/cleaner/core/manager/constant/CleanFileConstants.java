package app.cleaner.core.manager.constant;

/**
 * The kinds of rubbish file that the clean finds, each told by its file name.
 */
public class CleanFileConstants {

    /** Leftover installer packages (*.apk). */
    public static final int CLEAN_TYPE_APK = 1;
    /** Log files (*.log). */
    public static final int CLEAN_TYPE_LOG = 2;
    /** Temporary files (*.tmp, *.temp). */
    public static final int CLEAN_TYPE_TEMP = 3;

    /**
     * Every clean type, in order. deleteFiles takes an array like this one.
     */
    public static final Integer[] CLEAN_TYPES = {CLEAN_TYPE_APK, CLEAN_TYPE_LOG, CLEAN_TYPE_TEMP};

    /** The clean type of a file name, or 0 when it is no rubbish. */
    public static int cleanTypeOf(String fileName) {
        // Lower-cased, so .APK and .apk count alike.
        String name = fileName.toLowerCase();
        if (name.endsWith(".apk")) {
            return CLEAN_TYPE_APK;
        }
        if (name.endsWith(".log")) {
            return CLEAN_TYPE_LOG;
        }
        if (name.endsWith(".tmp") || name.endsWith(".temp")) {
            return CLEAN_TYPE_TEMP;
        }
        // 0 is no clean type, so loadFiles never collects these files.
        return 0;
    }
}
