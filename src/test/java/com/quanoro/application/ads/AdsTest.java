/*
 * Tests of the ad layer under Robolectric: the search-ad web view client's error and link
 * handling, consent gathering, and the app-open ad controller, which loads on one return to the
 * foreground and shows on the next. The Application object is itself the AppOpenAdManager and
 * observes ProcessLifecycleOwner, so all tests share it and the consent singletons. After each
 * test, reset() removes the observer and ConsentReset clears those singletons. Callbacks are
 * counted in calls.
 */
package com.quanoro.application.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebResourceRequest;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.internal.ads.AdWebViewHost;
import com.google.android.gms.internal.ads.LoadedAppOpenAd;
import com.google.android.gms.internal.ads.RemoteAdListener;
import com.google.android.gms.internal.consent_sdk.ConsentInformationImpl;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.quanoro.application.R;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ads.webview.MultiplexWebViewClient;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * One hour in milliseconds, used to set ad ages just either side of the four-hour limit.
     */
    private static final long HOUR = 3600000L;
    /**
     * The test's Application must be an AppOpenAdManager; otherwise this cast fails when the test
     * class is created.
     */
    private final AppOpenAdManager app = (AppOpenAdManager) RuntimeEnvironment.getApplication();
    /**
     * Index 0 counts failures and consent completions, index 1 counts other listener calls and
     * show completions. JUnit creates a new instance for each test, so both start at zero.
     */
    private final int[] calls = new int[2];

    @After
    public void reset() {
        // Without this, the shared application would keep observing and react to the next test's
        // foreground changes.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
        ConsentReset.reset();
    }

    private static AppCompatActivity started() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so that AppCompat finds an AppCompat theme when the
        // activity is created.
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward and runs everything due by then; idle(0) runs only
        // what is already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the stand-in's consent gathering to its end and gives the error it ended with. */
    private FormError gather(Activity activity) {
        FormError[] error = {null};
        GoogleMobileAdsConsentManager.Companion.getInstance(activity).gatherConsent(activity, e -> {
            calls[0]++;
            error[0] = e;
        });
        idle(0);
        // Requires exactly one callback, so a missing completion and a repeated one both fail
        // here.
        assertEquals(1, calls[0]);
        return error[0];
    }

    private AppOpenAdManager.AppOpenAdController controller() throws Exception {
        // Reaches the private controller so that tests can read and set its loading flag, its ad
        // and its load time directly.
        Field field = AppOpenAdManager.class.getDeclaredField("appOpenAdController");
        field.setAccessible(true);
        return (AppOpenAdManager.AppOpenAdController) field.get(app);
    }

    /** The process goes to the background and comes back, as ProcessLifecycleOwner reports it. */
    private static void toForeground() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Going to CREATED and then to STARTED delivers ON_STOP followed by ON_START, a move to
        // the background and back.
        process.setCurrentState(Lifecycle.State.CREATED);
        process.setCurrentState(Lifecycle.State.STARTED);
    }

    /** The search-ad web view's client (kind 1): only a main-frame error reports a failed load; a clicked
     * link opens from the application context, and one that no app opens is dropped. */
    @Test
    public void searchAdClientReportsMainFrameErrorsAndOpensLinks() {
        Application context = RuntimeEnvironment.getApplication();
        AdWebViewHost host = new AdWebViewHost(context, "https://ads.example/");
        host.adListener = (RemoteAdListener) Proxy.newProxyInstance(RemoteAdListener.class.getClassLoader(),
                new Class<?>[]{RemoteAdListener.class}, (proxy, method, args) -> {
                    // Counts every listener call: names starting with onAdFailed go to calls[0],
                    // and all others go to calls[1].
                    calls[method.getName().startsWith("onAdFailed") ? 0 : 1]++;
                    return null;
                });
        MultiplexWebViewClient client = new MultiplexWebViewClient(1, host);
        // An error on a sub-resource, not the main frame, reports nothing.
        client.onReceivedError(null, request(false), null);
        assertEquals(0, calls[0]);
        client.onReceivedError(null, request(true), null);
        // A single main-frame error makes two onAdFailed calls, so the count goes from 0 to 2.
        assertEquals(2, calls[0]);

        assertTrue(client.shouldOverrideUrlLoading(null, "https://example.org/offer"));
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertEquals("https://example.org/offer", opened.getDataString());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // From here on, the shadow resolves intents against installed apps, so starting the next
        // link finds no handler.
        shadowOf(context).checkActivities(true);
        // The link is still reported as handled even though no app opens it.
        assertTrue(client.shouldOverrideUrlLoading(null, "no-such-app://offer"));
        // Four calls to listener methods other than onAdFailed have been made in all since the
        // listener was set.
        assertEquals(4, calls[1]);
    }

    private static WebResourceRequest request(boolean mainFrame) {
        // Every method returns the same Boolean, so on this request only isForMainFrame gives a
        // meaningful answer.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> mainFrame);
    }

    @Test
    public void requiredConsentEndsWithErrorAndNoAds() {
        ConsentInformationImpl.setConsentStatus(ConsentInformation.ConsentStatus.REQUIRED);
        Activity activity = started();
        assertNotNull(gather(activity));
        assertFalse(GoogleMobileAdsConsentManager.Companion.getInstance(activity).getCanRequestAds());
    }

    /** The first return to the foreground loads an app-open ad, the next shows it (and loads anew). */
    @Test
    public void appOpenAdLoadsOnForegroundThenShows() throws Exception {
        // Consent completes without an error, which lets the controller request ads.
        assertNull(gather(started()));
        AppOpenAdManager.AppOpenAdController ads = controller();
        // First return to the foreground: no ad is held yet, so one is loaded but not shown.
        toForeground();
        LoadedAppOpenAd loaded = (LoadedAppOpenAd) ads.appOpenAd;
        assertNotNull(loaded);
        assertNull(loaded.callbacks.fullScreenContentCallback);
        toForeground();
        // The second return showed the ad, which set its callback. The controller has already let
        // go of it and loaded a new ad, so it no longer reports showing and appOpenAd is a
        // different object.
        assertNotNull(loaded.callbacks.fullScreenContentCallback);
        assertFalse(ads.isShowingAd());
        assertNotSame(loaded, ads.appOpenAd);
    }

    /** One load at a time, none while a fresh ad is held; an ad older than 4 hours is not shown. */
    @Test
    public void appOpenAdLoadRulesAndFourHourExpiry() throws Exception {
        Activity activity = started();
        gather(activity);
        AppOpenAdManager.AppOpenAdController ads = controller();
        // While a load is in flight, loadAd returns at once and stores nothing.
        ads.isLoadingAd = true;
        ads.loadAd(activity);
        assertNull(ads.appOpenAd);
        ads.isLoadingAd = false;
        ads.loadAd(activity);
        LoadedAppOpenAd first = (LoadedAppOpenAd) ads.appOpenAd;
        // A further load while a fresh ad is held keeps the same object.
        ads.loadAd(activity);
        assertSame(first, ads.appOpenAd);

        // The ad is 4 hours and 1 s old (14,401,000 ms), so it is too old to show. The completion
        // runs at once and a new ad is loaded.
        ads.loadTime = new Date().getTime() - 4 * HOUR - 1000;
        app.showAdIfAvailable(activity, () -> calls[1]++);
        assertEquals(1, calls[1]);
        assertNull(first.callbacks.fullScreenContentCallback);
        LoadedAppOpenAd second = (LoadedAppOpenAd) ads.appOpenAd;
        assertNotSame(first, second);
        // An age of 4 hours minus 60 s (14,340,000 ms) is within the limit, so this ad is shown.
        ads.loadTime = new Date().getTime() - 4 * HOUR + 60000;
        app.showAdIfAvailable(activity, () -> calls[1]++);
        assertNotNull(second.callbacks.fullScreenContentCallback);
        assertEquals(2, calls[1]);
    }
}
