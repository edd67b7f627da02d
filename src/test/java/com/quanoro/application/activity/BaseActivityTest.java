/*
 * BaseActivity.onStart applies night mode and Firebase collection on every screen start. These
 * tests set preferences, start PlusActivity, then read the global state it left. Night mode lives
 * in a static field of AppCompatDelegate, and the Plus and incognito flags live in AppConfig, so
 * @After restores all three.
 */
package com.quanoro.application.activity;

import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO;
import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.quanoro.application.preferences.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** What BaseActivity.onStart sets each time a screen starts (here the Plus screen). */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private final SharedPreferences prefs = AppConfig.INSTANCE.getPrefs();

    @After
    public void reset() {
        AppConfig.INSTANCE.initSaveBoolean("PLUS_VERSION", false);
        AppConfig.INSTANCE.initSaveBoolean("INCOGNITO_MODE", false);
        // The field is private, so it is reset by its exact name through reflection.
        ReflectionHelpers.setStaticField(AppCompatDelegate.class, "sDefaultNightMode", AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    /**
     * Sets both flags before starting a new screen, so the returned mode reflects only these flags
     * and the current theme.
     */
    private static int startedNightMode(boolean plus, boolean incognito) {
        AppConfig.INSTANCE.initSaveBoolean("PLUS_VERSION", plus);
        AppConfig.INSTANCE.initSaveBoolean("INCOGNITO_MODE", incognito);
        Robolectric.buildActivity(PlusActivity.class).setup();
        return AppCompatDelegate.getDefaultNightMode();
    }

    @Test
    public void nightModeFromPlusThemeAndIncognito() {
        // Without Plus, the dark theme gives NO, so the theme is ignored; with Plus it gives YES.
        // Incognito gives YES even with the light theme and no Plus.
        prefs.edit().putString("app_theme", "dark").commit();
        assertEquals(MODE_NIGHT_NO, startedNightMode(false, false));
        assertEquals(MODE_NIGHT_YES, startedNightMode(true, false));
        prefs.edit().putString("app_theme", "light").commit();
        assertEquals(MODE_NIGHT_YES, startedNightMode(false, true));
    }

    private static void assertCollection(boolean enabled) {
        Robolectric.buildActivity(PlusActivity.class).setup();
        Context context = RuntimeEnvironment.getApplication();
        // Analytics, Performance and Crashlytics must all agree with the expected value.
        assertEquals(enabled, FirebaseAnalytics.getInstance(context).measurementClient.getCollectionEnabled());
        assertEquals(enabled, FirebaseApp.getInstance().get(FirebasePerformance.class).isPerformanceCollectionEnabled());
        assertEquals(enabled, FirebaseApp.getInstance().get(FirebaseCrashlytics.class).isCrashlyticsCollectionEnabled());
    }

    @Test
    public void collectionOnlyWithSendDataAfterSetup() {
        // send_data alone leaves collection off; only together with the setup flag does it turn
        // on.
        prefs.edit().putBoolean("send_data", true).commit();
        assertCollection(false);
        prefs.edit().putBoolean("setup_20230310", true).commit();
        assertCollection(true);
    }
}
