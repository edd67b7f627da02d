// Stand-in for firebase-perf (not served): DeviceCacheManager (flags kept in the
// "FirebasePerfSharedPrefs" preferences file), reached as BaseActivity uses it.
package com.google.firebase.perf.config;

import android.content.Context;
import android.content.SharedPreferences;

public final class DeviceCacheManager {
    private final SharedPreferences preferences;

    public DeviceCacheManager(Context context) {
        this.preferences = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE);
    }

    public void setValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The stored flag, or null when none is stored under the key.
     */
    public Boolean getBoolean(String key) {
        // This gives null for a missing key, where the library gives an empty Optional.
        return preferences.contains(key) ? Boolean.valueOf(preferences.getBoolean(key, false)) : null;
    }
}
