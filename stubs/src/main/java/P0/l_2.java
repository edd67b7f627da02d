// Stand-in for the User Messaging Platform (UMP, not served): the consent information request
// helper under the shrunk name GoogleMobileAdsConsentManager uses; E is the executor its requests
// (O.ConsentInfoRunnable) run on. No network: an update always succeeds and stores the stand-in's
// consent status in the consent information (k2.a0_2).
package P0;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import java.util.concurrent.Executor;

import k2.a0_2;

public final class l_2 {
    public final Executor E;
    private final a0_2 info;

    public l_2(a0_2 info, Executor executor) {
        this.info = info;
        this.E = executor;
    }

    public void a(Activity activity, ConsentRequestParameters params, ConsentInformation.OnConsentInfoUpdateSuccessListener successListener,
            ConsentInformation.OnConsentInfoUpdateFailureListener failureListener) {
        this.info.storeUpdate();
        successListener.onConsentInfoUpdateSuccess();
    }
}
