/*
 * Drives the first-run EULA screen through Robolectric's WebView shadow. The test waits for the
 * screen to load the bundled privacy-policy asset. It then checks that the checkbox unlocks only
 * once the page is complete, that the terms link swaps the page, and that the progress bar follows
 * page events. Last, it checks that completing stores the setup and send_data flags and relaunches
 * through LauncherActivity.
 */
package com.quanoro.application.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.quanoro.application.LauncherActivity;
import com.quanoro.application.databinding.ActivitySetupEulaMainBinding;
import com.quanoro.application.preferences.AppConfig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** The first-run EULA screen, offline (the site probes fail here, as they do without DNS). */
@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {
    /**
     * Base URL under which a WebView addresses files in the app's assets folder.
     */
    private static final String ASSETS = "file:///android_asset/";

    @Test
    public void offlineEulaUnlocksAtFullPageAndCompleteRelaunches() throws Exception {
        // Only create() runs at first, so the shadow's page-load callbacks can be switched on
        // before the rest of the lifecycle starts loading.
        ActivityController<SetupActivity> controller = Robolectric.buildActivity(SetupActivity.class).create();
        SetupActivity activity = controller.get();
        ActivitySetupEulaMainBinding b = activity.binding;
        ShadowWebView web = shadowOf(b.webView);
        // Each load then reports progress 10..100 and the page events, as a WebView does.
        web.performSuccessfulPageLoadClientCallbacks();
        controller.start().resume();
        // Progress 80 is below complete, so neither control may unlock yet.
        web.getWebChromeClient().onProgressChanged(b.webView, 80);
        assertFalse(b.checkEula.isEnabled());
        assertFalse(b.complete.isEnabled());
        // Polls up to 300 times with 50 ms sleeps, about 15 s in all, because the asset load only
        // follows background work; each idle runs what that work posted to the main thread.
        for (int i = 0; i < 300 && !(ASSETS + "privacy-policy.txt").equals(web.getLastLoadedUrl()); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(ASSETS + "privacy-policy.txt", web.getLastLoadedUrl());
        // Confirms the asset exists and can be read, so the URL check above is not about a missing
        // file.
        assertTrue(activity.getAssets().open("privacy-policy.txt").read() >= 0);
        // One more idle lets the load's callbacks, up to progress 100, reach the screen.
        shadowOf(getMainLooper()).idle();
        assertTrue(b.checkEula.isEnabled());
        assertFalse(b.complete.isEnabled());
        b.termsOfUse.performClick();
        // No idle is needed here; the click itself sets the new URL.
        assertEquals(ASSETS + "terms-of-use.txt", web.getLastLoadedUrl());

        // The page events reach SetupActivity's client through the WebEngine's own client.
        web.getWebViewClient().onPageStarted(b.webView, ASSETS, null);
        assertEquals(View.VISIBLE, b.progressbar.getVisibility());
        web.getWebViewClient().onPageFinished(b.webView, ASSETS);
        // Two seconds of looper time covers any delayed hiding of the progress bar after the page
        // finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(b.progressbar.isShown());

        b.checkEula.performClick();
        assertTrue(b.complete.isEnabled());
        b.complete.performClick();
        assertTrue(AppConfig.INSTANCE.getPrefs().getBoolean("setup_20230310", false));
        assertTrue(AppConfig.INSTANCE.getPrefs().getBoolean("send_data", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        // The flags are compared exactly, so any extra flag on the launcher intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertTrue(activity.isFinishing());
    }
}
