package com.quanoro.application.activity;

import com.quanoro.application.ads.GoogleMobileAdsConsentManager;
import com.google.android.gms.internal.ads.Ev;

/**
 * A single object serves both the reward callback and consent completion for the same
 * GenerateActivity.
 */
public final class GenerateConsentListener implements t1.p_2, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener {
    public final GenerateActivity activity;

    public GenerateConsentListener(GenerateActivity generateActivity) {
        this.activity = generateActivity;
    }

    @Override
    public final void g(Ev reward) {
        GenerateActivity.onRewardEarned(this.activity, reward);
    }

    @Override
    public final void consentGatheringComplete(h3.g_2 result) {
        GenerateActivity.onConsentFormDismissed(this.activity, result);
    }
}
