/*
 * Tests the start path on Robolectric's paused main looper: the launcher's timing and its target
 * screen; how rerunning the application's onCreate keeps or drops Plus and the theme depending on
 * the Plus package; and the toast the licence receiver shows for each refusal. Time moves only
 * through idleFor and idle, so each test decides exactly when the countdown ends and when
 * broadcasts are delivered.
 */
package com.quanoro.application;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.quanoro.application.activity.MainActivity;
import com.quanoro.application.activity.SetupActivity;
import com.quanoro.application.license.GetPlusLicenseReceiver;
import com.quanoro.application.preferences.AppConfig;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** App start, the Plus re-check at start and the Plus licence broadcast. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * The action the application registers GetPlusLicenseReceiver for, as the first test checks.
     */
    private static final String ACTION = "com.quanoro.ACTION_SEND_ENCRYPTED_DATA";
    /** A broadcast extra as the Plus app sends it, fixed once: the encrypted text is not the activation value. */
    private static final String NOT_THE_KEY = "GfFY7xGc5KvoaeJSjd56aMrC4UTdQKjR9qmbgJClprQ=";
    /**
     * The test application is the app's own AppManager, so its onCreate, including receiver
     * registration, has already run.
     */
    private final AppManager app = (AppManager) RuntimeEnvironment.getApplication();

    @After
    public void resetPlus() {
        // Several tests turn Plus on through AppConfig; turning it off after each test keeps that
        // out of the next one.
        AppConfig.INSTANCE.initSaveBoolean("PLUS_VERSION", false);
    }

    /** Starts the launcher and returns what it opens once the countdown is over. */
    private Intent launch() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // For a countdown of T ms, the looper first reaches T − 100 with nothing started, then T +
        // 100, past the finish. Passing requires the ad step to complete at once, as it does when
        // no ad is held.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(LauncherActivityKt.COUNTER_TIME_MILLISECONDS - 100));
        // getNextStartedActivity removes the intent it returns, so each launch() sees only the
        // screen it opened itself.
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(launcher.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startOpensSetupOnFirstRunThenTheScanner() {
        assertSame(app, AppManager.Companion.applicationContext());
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(ACTION)).get(0) instanceof GetPlusLicenseReceiver);
        // The setup flag is unset on first run, which leads to setup; commit writes the flag
        // synchronously before the second launch reads it.
        assertEquals(SetupActivity.class.getName(), launch().getComponent().getClassName());
        AppConfig.INSTANCE.getPrefs().edit().putBoolean("setup_20230310", true).commit();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    /** A launcher recreated during the countdown opens one screen; one left during it opens none. */
    @Test
    public void launcherCountdownEndsWithItsScreen() {
        // Recreating at 1000 ms destroys the first instance and cancels its timer. The new
        // instance runs a full countdown, so exactly one Setup intent appears, and the following
        // assertNull proves there is no second one.
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        launcher.recreate();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(LauncherActivityKt.COUNTER_TIME_MILLISECONDS + 1000));
        assertEquals(SetupActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());

        launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Finishes and destroys the launcher as leaving it would; onDestroy cancels the timer, so
        // nothing starts afterwards.
        launcher.get().finish();
        launcher.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(LauncherActivityKt.COUNTER_TIME_MILLISECONDS + 1000));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Installs or replaces the single Plus package with the given version code. The same installer
     * is set as initiating and installing source, and null means no store source.
     */
    private void installPlus(String installer, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.quanoro.scanner.plus";
        info.versionCode = versionCode;
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        packageManager.installPackage(info);
        packageManager.setInstallSourceInfo(info.packageName, installer, installer);
    }

    @Test
    public void startKeepsPlusOnlyWhileThePlusAppIsInstalled() {
        // Rerunning onCreate repeats the start check. With Plus installed from the Play Store
        // installer, both the flag and the dark theme stay; after the package is deleted, the flag
        // clears and the theme resets to "light".
        AppConfig.INSTANCE.initSaveBoolean("PLUS_VERSION", true);
        AppConfig.INSTANCE.getPrefs().edit().putString("app_theme", "dark").commit();
        installPlus("com.android.vending", 330000125);
        app.onCreate();
        assertTrue(AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", false));
        assertEquals("dark", AppConfig.INSTANCE.getPrefs().getString("app_theme", null));
        shadowOf(app.getPackageManager()).deletePackage("com.quanoro.scanner.plus");
        app.onCreate();
        assertFalse(AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", true));
        assertEquals("light", AppConfig.INSTANCE.getPrefs().getString("app_theme", null));
    }

    /** Sends the licence broadcast with this extra (none when null) to a Plus user; returns the toast. */
    private String send(String extra) {
        Intent intent = new Intent(ACTION);
        if (extra != null) {
            intent.putExtra("enable_plus_version", extra);
        }
        // Each send starts as a Plus user. Every case tested here, including the plus_enable_key
        // toast, ends with PLUS_VERSION false.
        AppConfig.INSTANCE.initSaveBoolean("PLUS_VERSION", true);
        app.sendBroadcast(intent);
        // Broadcast delivery is posted to the main looper, and idle delivers it.
        shadowOf(getMainLooper()).idle();
        assertFalse(AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", true));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void licenceBroadcastRefusedWithoutKeyOrPlusApp() {
        // Without the Plus app, a missing extra gives the key error and a present one gives not
        // installed, so the extra is checked first.
        assertEquals(app.getString(R.string.plus_error_key), send(null));
        assertEquals(app.getString(R.string.plus_error_notinstalled), send(NOT_THE_KEY));
    }

    @Test
    public void licenceBroadcastRefusedForPlusAppNotFromPlayOrTooOldOrWrongKey() {
        // The remaining checks: no store installer is refused as unofficial, version 330000124 is
        // refused as too old, and 330000125 passes both and reaches the key check with
        // NOT_THE_KEY.
        installPlus(null, 330000125);
        assertEquals(app.getString(R.string.plus_error_notofficial), send(NOT_THE_KEY));
        installPlus("com.android.vending", 330000124);
        assertEquals(app.getString(R.string.plus_error_update), send(NOT_THE_KEY));
        installPlus("com.android.vending", 330000125);
        assertEquals(app.getString(R.string.plus_enable_key), send(NOT_THE_KEY));
    }
}
