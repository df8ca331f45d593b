/*
 * Keeps one SharedPreferences store, opened private to the app, behind a static instance;
 * getInstance returns null until initializeInstance has run.
 */
package com.ralbevik.balls.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one instance over the app's preferences, made by initializeInstance() from
 * Application.onCreate.
 */
public class PreferencesManager {

    private static final String PREF_NAME = "app_data";
    private static PreferencesManager sInstance;

    private final SharedPreferences mPref;

    private PreferencesManager(Context context) {
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new instance and replaces the old one, so a second call swaps the held
     * store object.
     */
    public static synchronized void initializeInstance(Context context) {
        sInstance = new PreferencesManager(context);
    }

    public static synchronized PreferencesManager getInstance() {
        return sInstance;
    }

    public SharedPreferences getPreferences() {
        return mPref;
    }
}
