/*
 * Reads and writes string values through the store that PreferencesManager holds; the context
 * argument is not used, so initializeInstance must have run first.
 */
package com.ralbevik.balls.manager;

import android.content.Context;

/**
 * String values kept in the app's preferences, which PreferencesManager holds.
 */
public class SharedPreferencesUtil {

    public static Object getParam(Context context, String key, String defaultValue) {
        return PreferencesManager.getInstance().getPreferences().getString(key, defaultValue);
    }

    public static void setParam(Context context, String key, String value) {
        PreferencesManager.getInstance().getPreferences().edit().putString(key, value).apply();
    }
}
