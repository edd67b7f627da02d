// Stand-in for the User Messaging Platform (UMP, not served): the success listener of a retried
// consent information update, under the invented name GoogleMobileAdsConsentManager uses; it ends
// the retry (info.g false under info.e).
package Y0;

import com.google.android.ump.ConsentInformation;

import k2.a0_2;

public final class ConsentUpdateRunnable implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    private final a0_2 info;

    public ConsentUpdateRunnable(int kind, a0_2 info) {
        this.info = info;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        synchronized (this.info.e) {
            this.info.g = false;
        }
    }
}
