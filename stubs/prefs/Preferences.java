/*
 * Stand-in for the EasyPrefs-style preferences library that this app calls, which no registry
 * here serves: the static getters and putters it uses, over Android's SharedPreferences.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public final class Preferences {

    /**
     * Null until Builder.build runs, so any get or put before that throws NullPointerException
     * here; the library imitated throws its own exception asking for the builder first.
     */
    private static SharedPreferences preferences;

    private Preferences() {
    }

    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * Chooses the SharedPreferences that the static calls use: the app's default ones, or the named
     * file opened in the given mode.
     */
    public static final class Builder {
        private Context context;
        private int mode;
        private String prefsName;
        private boolean useDefaultSharedPreference;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setPrefsName(String prefsName) {
            this.prefsName = prefsName;
            return this;
        }

        public Builder setUseDefaultSharedPreference(boolean useDefaultSharedPreference) {
            this.useDefaultSharedPreference = useDefaultSharedPreference;
            return this;
        }

        public void build() {
            preferences = useDefaultSharedPreference
                    ? PreferenceManager.getDefaultSharedPreferences(context)
                    : context.getSharedPreferences(prefsName, mode);
        }
    }
}
