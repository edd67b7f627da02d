package com.quanoro.application.activity;

import com.quanoro.application.ads.GoogleMobileAdsConsentManager;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentResultListener implements ConsentForm.OnConsentFormDismissedListener {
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
    public final void onConsentFormDismissed(FormError result) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((GenerateActivity) obj).onPrivacyOptionsFormDismissed(result);
                return;
            case 1:
                MainActivity.handleConsentFormResult((MainActivity) obj, result);
                return;
            default:
                GoogleMobileAdsConsentManager.onConsentFormDismissed((GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener) obj, result);
                return;
        }
    }
}
