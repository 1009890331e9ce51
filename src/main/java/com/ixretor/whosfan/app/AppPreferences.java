/*
 * Wraps one private SharedPreferences file named "whosfan" behind a singleton created on first
 * use. For missing keys, reads return fixed defaults: null, 0, or the value the caller passes.
 * Writes use apply, so they are saved asynchronously. saveLoginInfo keeps the three login keys
 * together, writing or removing all of them in one edit.
 */
package com.ixretor.whosfan.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixretor.whosfan.auth.SNSAuthInfo;

/**
 * The app's settings and flags, kept in one SharedPreferences file.
 */
public class AppPreferences {
    private static AppPreferences instance;
    private final SharedPreferences prefs;

    /**
     * Uses the application context, so the long-lived singleton holds no Activity.
     */
    private AppPreferences(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("whosfan", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads can't each build an instance; the context passed on later
     * calls is ignored.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) instance = new AppPreferences(context);
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /** Stores the sign-in that the splash screen logs in with again; null clears it. */
    public void saveLoginInfo(SNSAuthInfo info) {
        SharedPreferences.Editor editor = prefs.edit();
        // A null joinType is treated as no login, because login_type needs its value.
        if (info == null || info.joinType == null) {
            editor.remove("login_type").remove("login_id").remove("login_token");
        } else {
            editor.putString("login_type", info.joinType.getValue())
                    .putString("login_id", info.userId)
                    .putString("login_token", info.snsToken);
        }
        editor.apply();
    }
}
