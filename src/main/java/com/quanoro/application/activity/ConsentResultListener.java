/*
 * Forwards the result of a dismissed consent form to a handler chosen by kind. The target is cast
 * to the type that handler needs: 0 a GenerateActivity, 1 a MainActivity, anything else a
 * consent-gathering listener. A kind paired with a target of another type throws
 * ClassCastException when the form closes.
 */
package com.quanoro.application.activity;

import com.quanoro.application.ads.GoogleMobileAdsConsentManager;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentResultListener implements ConsentForm.OnConsentFormDismissedListener {
    public final int kind;
    public final Object target;

    public ConsentResultListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onConsentFormDismissed(FormError result) {
        switch (kind) {
            case 0:
                ((GenerateActivity) target).onPrivacyOptionsFormDismissed(result);
                return;
            case 1:
                MainActivity.handleConsentFormResult((MainActivity) target, result);
                return;
            // Every kind other than 0 and 1 lands here, so the target must implement
            // OnConsentGatheringCompleteListener.
            default:
                GoogleMobileAdsConsentManager.onConsentFormDismissed((GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener) target, result);
                return;
        }
    }
}
