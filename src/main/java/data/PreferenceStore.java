/*
 * Wraps one private SharedPreferences file for reading and writing string values by key.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values the "more apps" screens keep between launches (cached JSON and fetch times),
 * held in the app's SharedPreferences file "PreferenceStore".
 */
public class PreferenceStore {
    public final SharedPreferences prefs;

    public PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PreferenceStore getInstance(Context context) {
        // Each call returns a new wrapper, but every wrapper reads and writes the same file.
        return new PreferenceStore(context.getSharedPreferences("PreferenceStore", Context.MODE_PRIVATE));
    }

    /**
     * Returns "" for a key that was never stored.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once, so an immediate getString sees the new
        // value; the write to disk happens in the background.
        prefs.edit().putString(key, value).apply();
    }
}
