/*
 * Reads and writes strings in the app's default shared preferences, where the session ssid is
 * kept.
 */
package com.synerel.housekeeper.yres.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferencesUtils {
    public static String getString(Context context, String key) {
        // A missing key gives null.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply saves in the background, yet the next getString already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
