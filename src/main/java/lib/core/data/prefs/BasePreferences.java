/*
 * Wraps one private SharedPreferences file named by the subclass, with typed put and get helpers;
 * each put goes through apply(), which updates memory at once and writes to disk in the
 * background.
 */
package lib.core.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * SharedPreferences stored under the name that a subclass gives.
 */
public abstract class BasePreferences {

    public final SharedPreferences preferences;

    public BasePreferences(Context context) {
        // preferencesName() runs inside this constructor, before subclass fields are assigned, so
        // it must not read them.
        preferences = context.getSharedPreferences(preferencesName(), Context.MODE_PRIVATE);
    }

    @NonNull
    public abstract String preferencesName();

    public void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        // A key never written reads as 0.
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }
}
