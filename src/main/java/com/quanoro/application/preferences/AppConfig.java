/*
 * Keeps two SharedPreferences handles from the application context. The first is opened once in
 * the static initializer from FILE_NAME and is used by every initGet and initSave method. The
 * second is prefs, the package's _preferences file, which only init or setPrefs assigns. Loading
 * the class therefore needs AppManager's application context to be ready.
 */
package com.quanoro.application.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanoro.application.AppManager;

import org.jetbrains.annotations.NotNull;

public final class AppConfig {
    /**
     * The file is private to this app.
     */
    private static final int SECURE_MODE = Context.MODE_PRIVATE;
    /**
     * Never equal to the name init builds, which ends in _preferences, so the two handles never
     * share keys.
     */
    @NotNull()
    private static final String FILE_NAME = "com.quanoro.scanner";
    @NotNull()
    private static SharedPreferences sharedPreferences;
    /**
     * Null until init or setPrefs runs, so getPrefs returns null before then.
     */
    public static SharedPreferences prefs;
    @NotNull()
    public static final AppConfig INSTANCE = new AppConfig();
    
    static {
        // Runs after INSTANCE is created, in textual order; if the context call throws, the class
        // fails to initialize.
        sharedPreferences = AppManager.Companion.applicationContext().getSharedPreferences(FILE_NAME, SECURE_MODE);
    }
    
    private AppConfig() {
        super();
    }
    
    @NotNull()
    public final SharedPreferences getPrefs() {
        return prefs;
    }
    
    public final void setPrefs(@NotNull()
    SharedPreferences preferences) {
        prefs = preferences;
    }
    
    // Loads the app's default preferences file.
    public final void init() {
        Context context = AppManager.Companion.applicationContext();
        setPrefs(context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    }
    
    public final boolean initGetBoolean(@NotNull()
    String key, boolean value) {
        // Each getter returns the given value when the key is absent; a key stored with another
        // type makes the framework throw ClassCastException.
        return sharedPreferences.getBoolean(key, value);
    }
    
    public final float initGetFloat(@NotNull()
    String key, float value) {
        return sharedPreferences.getFloat(key, value);
    }
    
    public final int initGetInt(@NotNull()
    String key, int value) {
        return sharedPreferences.getInt(key, value);
    }
    
    public final long initGetLong(@NotNull()
    String key, long value) {
        return sharedPreferences.getLong(key, value);
    }
    
    @NotNull()
    public final String initGetString(@NotNull()
    String key, @NotNull()
    String value) {
        // String.valueOf keeps the result non-null; a null from getString would become the text
        // null.
        return String.valueOf(sharedPreferences.getString(key, value));
    }
    
    public final void initSaveBoolean(@NotNull()
    String key, boolean value) {
        // Each save opens its own editor and uses apply, so memory updates at once and the disk
        // write happens in the background; storing several keys means several separate apply
        // calls.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
    
    public final void initSaveFloat(@NotNull()
    String key, float value) {
        sharedPreferences.edit().putFloat(key, value).apply();
    }
    
    public final void initSaveInt(@NotNull()
    String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }
    
    public final void initSaveLong(@NotNull()
    String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }
    
    public final void initSaveString(@NotNull()
    String key, @NotNull()
    String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
}
