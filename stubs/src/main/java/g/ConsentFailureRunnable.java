// Stand-in for the User Messaging Platform (UMP, not served): the failure listener of a retried
// consent information update, under the invented name GoogleMobileAdsConsentManager uses; it ends
// the retry (info.g false under info.e).
package g;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import k2.a0_2;

public final class ConsentFailureRunnable implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    private final a0_2 info;

    public ConsentFailureRunnable(int kind, a0_2 info) {
        this.info = info;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        synchronized (this.info.e) {
            this.info.g = false;
        }
    }
}
