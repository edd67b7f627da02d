// Stand-in for the User Messaging Platform (UMP, not served): the task that requests a consent
// information update through the request helper (P0.l_2), under the invented name
// GoogleMobileAdsConsentManager uses.
package O;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import P0.l_2;

public final class ConsentInfoRunnable implements Runnable {
    private final l_2 requestHelper;
    private final Activity activity;
    private final ConsentRequestParameters params;
    private final ConsentInformation.OnConsentInfoUpdateSuccessListener successListener;
    private final ConsentInformation.OnConsentInfoUpdateFailureListener failureListener;

    public ConsentInfoRunnable(l_2 requestHelper, Activity activity, ConsentRequestParameters params,
            ConsentInformation.OnConsentInfoUpdateSuccessListener successListener,
            ConsentInformation.OnConsentInfoUpdateFailureListener failureListener, int kind, int unused) {
        this.requestHelper = requestHelper;
        this.activity = activity;
        this.params = params;
        this.successListener = successListener;
        this.failureListener = failureListener;
    }

    @Override
    public void run() {
        this.requestHelper.a(this.activity, this.params, this.successListener, this.failureListener);
    }
}
