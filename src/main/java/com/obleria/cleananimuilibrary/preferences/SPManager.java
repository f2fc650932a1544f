/*
 * Keeps one SPManager, with its CleanTimePreferences, for an application context.
 */
package com.obleria.cleananimuilibrary.preferences;

import android.content.Context;

public class SPManager {

    private static SPManager instance;

    public final Context context;
    public final CleanTimePreferences cleanTimePreferences;

    private SPManager(Context context) {
        this.context = context;
        cleanTimePreferences = new CleanTimePreferences(context);
    }

    /** One manager for the application that the context belongs to. */
    public static synchronized SPManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A new manager is built only when none exists or the given context's application context
        // differs from the stored one; otherwise the same object and the same CleanTimePreferences
        // come back.
        if (instance == null || instance.context != app) {
            instance = new SPManager(app);
        }
        return instance;
    }

    public CleanTimePreferences getCleanTimePreferences() {
        return cleanTimePreferences;
    }
}
