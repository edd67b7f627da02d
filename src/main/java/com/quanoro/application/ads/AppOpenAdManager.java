/*
 * Shows an app-open ad when the process comes back to the foreground. As the Application, it gets
 * activity lifecycle callbacks and remembers the latest started activity. It also observes
 * ProcessLifecycleOwner, so ON_START asks the inner controller to show an ad on that activity. The
 * controller holds all ad state: the loaded ad, its load time, and the loading and showing flags.
 * Once an ad is dismissed or fails to show, the controller drops it and loads another if consent
 * allows.
 */
package com.quanoro.application.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.AdsExecutors;
import com.google.android.gms.internal.ads.AdsFlag;
import com.google.android.gms.internal.ads.AdsFlags;
import com.google.android.gms.internal.ads.AppOpenAdLoadTask;
import com.google.android.gms.internal.ads.AppOpenAdLoader;
import com.google.android.gms.internal.ads.ClientSingletons;
import com.google.android.gms.internal.ads.LoadedAppOpenAd;

import java.util.Date;

/**
 * onCreate builds the controller, and until then loadAd and showAdIfAvailable do nothing because
 * both check it for null.
 */
public class AppOpenAdManager extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private AppOpenAdController appOpenAdController;
    /**
     * Stays null until the first activity starts, and while it is null onMoveToForeground shows
     * nothing.
     */
    private Activity currentActivity;

    public final void loadAd(Activity activity) {
        AppOpenAdController appOpenAdController = this.appOpenAdController;
        if (appOpenAdController != null) {
            appOpenAdController.loadAd(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Keep the activity that is showing an ad; only track new ones otherwise.
        if (!this.appOpenAdController.isShowingAd()) {
            this.currentActivity = activity;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        // Observe the whole process so the ad is shown when the app comes to the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.appOpenAdController = new AppOpenAdController();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {
        // Uses the overload with a no-op listener, since nothing waits on a foreground ad
        // finishing.
        Activity activity = this.currentActivity;
        if (activity != null) {
            AppOpenAdController manager = this.appOpenAdController;
            if (manager != null) {
                manager.showAdIfAvailable(activity);
                return;
            }
            return;
        }
    }

    /**
     * For callers that must know when the ad flow ends; the listener fires even when no ad is
     * ready.
     */
    public final void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        AppOpenAdController manager = this.appOpenAdController;
        if (manager != null) {
            manager.showAdIfAvailable(activity, onShowAdCompleteListener);
        }
    }

    public final class AppOpenAdController {
        AppOpenAd appOpenAd;
        /**
         * Set before a request is made and cleared in both load callbacks, so a loadAd call made
         * while one is pending does nothing.
         */
        boolean isLoadingAd;
        private boolean isShowingAd;
        long loadTime;
        GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

        public final void showAdIfAvailable(Activity activity) {
            showAdIfAvailable(activity, new OnShowAdCompleteListener() {
                @Override
                public void onShowAdComplete() {
                }
            });
        }

        private final boolean wasLoadTimeLessThanNHoursAgo(long hours) {
            // hours * 3600000 turns hours into milliseconds. With 4 the limit is 14,400,000 ms: an
            // ad loaded 14,399,999 ms ago is fresh, but one loaded exactly 14,400,000 ms ago is
            // not.
            return new Date().getTime() - this.loadTime < hours * 3600000;
        }

        public AppOpenAdController() {
            this.googleMobileAdsConsentManager =
                    GoogleMobileAdsConsentManager.Companion.getInstance(AppOpenAdManager.this.getApplicationContext());
        }

        public final boolean isShowingAd() {
            return this.isShowingAd;
        }

        private final boolean isAdAvailable() {
            // A stale ad stays in the field but counts as absent, so loadAd will replace it.
            return this.appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
        }

        public final void loadAd(Context context) {
            if (!this.isLoadingAd && !isAdAvailable()) {
                this.isLoadingAd = true;
                AdRequest adRequest = new AdRequest.Builder().build();
                AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        AppOpenAdController.this.appOpenAd = ad;
                        AppOpenAdController.this.isLoadingAd = false;
                        AppOpenAdController.this.loadTime = new Date().getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        AppOpenAdController.this.isLoadingAd = false;
                    }
                };
                // checkMainThread throws with this message when it is called off the main thread.
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                AdsFlags.initialize(context);
                // The background executor is used only when both the SDK flag and the flag read
                // through ClientSingletons are true. Both paths get the same context, ad unit,
                // request and callback.
                if (((Boolean) AdsFlag.loadOnBackgroundThread.get()).booleanValue()
                        && ((Boolean) ClientSingletons.instance.flagReader.read(AdsFlags.appOpenAdLoadOnBackgroundThread)).booleanValue()) {
                    AdsExecutors.background.execute(new AppOpenAdLoadTask(context, "YOUR_APP_OPEN_AD_UNIT_ID", adRequest, loadCallback, 3, 0));
                } else {
                    new AppOpenAdLoader(context, "YOUR_APP_OPEN_AD_UNIT_ID", adRequest, 3, loadCallback).load();
                }
            }
        }

        public final void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
            // While an ad is on screen, further calls return without calling the listener.
            if (!this.isShowingAd) {
                if (!isAdAvailable()) {
                    // With no usable ad, the caller is told at once so it isn't left waiting, and
                    // a new load starts only if consent allows ad requests.
                    onShowAdCompleteListener.onShowAdComplete();
                    if (this.googleMobileAdsConsentManager.getCanRequestAds()) {
                        loadAd(activity);
                        return;
                    }
                    return;
                }
                AppOpenAd ad = this.appOpenAd;
                // The callback is stored on the LoadedAppOpenAd, so the held ad must be that type.
                if (ad != null) {
                    FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the ad first makes isAdAvailable false, so the reload below
                            // is not skipped.
                            AppOpenAdController.this.appOpenAd = null;
                            AppOpenAdController.this.setShowingAd(false);
                            onShowAdCompleteListener.onShowAdComplete();
                            if (AppOpenAdController.this.googleMobileAdsConsentManager.getCanRequestAds()) {
                                AppOpenAdController.this.loadAd(activity);
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            AppOpenAdController.this.appOpenAd = null;
                            AppOpenAdController.this.setShowingAd(false);
                            onShowAdCompleteListener.onShowAdComplete();
                            if (AppOpenAdController.this.googleMobileAdsConsentManager.getCanRequestAds()) {
                                AppOpenAdController.this.loadAd(activity);
                            }
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                        }
                    };
                    // Attach the full-screen callback to the loaded ad.
                    ((LoadedAppOpenAd) ad).callbacks.fullScreenContentCallback = fullScreenCallback;
                }
                // The flag is set before show() so that activities started while the ad is up
                // don't replace currentActivity.
                this.isShowingAd = true;
                AppOpenAd adToShow = this.appOpenAd;
                if (adToShow != null) {
                    adToShow.show(activity);
                    return;
                }
                return;
            }
        }

        public final void setShowingAd(boolean showing) {
            this.isShowingAd = showing;
        }
    }

    /**
     * Tells the caller that the app-open ad flow has ended: no ad was ready, or the shown ad was
     * dismissed or failed to show.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }
}
