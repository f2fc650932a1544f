/*
 * Gives access to the app's session settings: each getSessionPrefs call wraps the session_prefs
 * file of the running SdkApplication, so that application must exist before the call. Every write
 * uses apply, which saves in the background.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.shell.SdkApplication;

/**
 * The app's own settings, kept in SharedPreferences of the running Application.
 */
public class PrefsHolder {

    private static final PrefsHolder INSTANCE = new PrefsHolder();

    public static PrefsHolder getInstance() {
        return INSTANCE;
    }

    public SessionPrefs getSessionPrefs() {
        return new SessionPrefs(SdkApplication.getInstance()
                .getSharedPreferences("session_prefs", Context.MODE_PRIVATE));
    }

    public static class SessionPrefs {
        public static final String KEY_AGREEMENT = "agreement";
        public static final String KEY_OPTIONAL_FLAG = "optional_flag";

        public final SharedPreferences preferences;

        public SessionPrefs(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /** Set once the user has agreed to the privacy policy. */
        public boolean isAgreementRequired() {
            // Reads the agreement key, which is false until setAgreementRequired(true) has been
            // saved.
            return preferences.getBoolean(KEY_AGREEMENT, false);
        }

        public void setAgreementRequired(boolean agreed) {
            preferences.edit().putBoolean(KEY_AGREEMENT, agreed).apply();
        }

        /**
         * Stored under its own key; no getter for it is declared here.
         */
        public void setOptionalFlag(boolean flag) {
            preferences.edit().putBoolean(KEY_OPTIONAL_FLAG, flag).apply();
        }
    }
}
