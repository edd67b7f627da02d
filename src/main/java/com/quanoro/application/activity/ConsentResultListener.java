package com.quanoro.application.activity;

import com.quanoro.application.ads.GoogleMobileAdsConsentManager;

public final class ConsentResultListener implements h3.a_2 {
    public final int kind;
    public final Object target;

    public ConsentResultListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Target must match kind: GenerateActivity for 0, MainActivity for 1, and a consent-gathering
     * listener for any other value.
     */
    public final void a(h3.g_2 result) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                GenerateActivity.onPrivacyFormDismissed((GenerateActivity) obj, result);
                return;
            case 1:
                MainActivity.onPrivacyFormDismissed((MainActivity) obj, result);
                return;
            default:
                GoogleMobileAdsConsentManager.notifyConsentCompleteFromForm((GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener) obj, result);
                return;
        }
    }
}
