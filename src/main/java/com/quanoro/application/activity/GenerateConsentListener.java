/*
 * Adapter that lets a GenerateActivity receive two unrelated ad callbacks through one object: a
 * rewarded ad's earned reward and the end of consent gathering.
 */
package com.quanoro.application.activity;

import com.quanoro.application.ads.GoogleMobileAdsConsentManager;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.ump.FormError;

public final class GenerateConsentListener implements OnUserEarnedRewardListener, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener {
    public final GenerateActivity activity;

    public GenerateConsentListener(GenerateActivity generateActivity) {
        this.activity = generateActivity;
    }

    @Override
    public final void onUserEarnedReward(RewardItem reward) {
        // The reward amount is added first and the colours popup is reopened after, so the popup
        // opens only once the coins are counted.
        this.activity.addCoins(reward.getAmount());
        this.activity.showColorsPopup();
    }

    @Override
    public final void consentGatheringComplete(FormError result) {
        // The FormError is passed on unchanged, and onConsentGathered decides what to do with it.
        this.activity.onConsentGathered(result);
    }
}
