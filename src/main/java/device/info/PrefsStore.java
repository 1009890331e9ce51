/*
 * Wraps a private SharedPreferences file, named adopPref unless a file name is given, reading and
 * writing ints and booleans.
 */
package device.info;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    SharedPreferences prefs;
    /**
     * One editor per instance, reused; each put calls commit, which writes synchronously on the
     * calling thread.
     */
    SharedPreferences.Editor editor;

    public PrefsStore(Context con) {
        prefs = con.getSharedPreferences("adopPref", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public PrefsStore(Context con, String fileName) {
        prefs = con.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }
}
