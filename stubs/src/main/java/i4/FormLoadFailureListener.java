// Stand-in for the User Messaging Platform (UMP, not served): the listener told that a consent form
// failed to load, under the invented name GoogleMobileAdsConsentManager uses; s(error) passes the
// error on to the form's dismissed listener.
package i4;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class FormLoadFailureListener {
    private final ConsentForm.OnConsentFormDismissedListener dismissedListener;

    public FormLoadFailureListener(int kind, ConsentForm.OnConsentFormDismissedListener dismissedListener) {
        this.dismissedListener = dismissedListener;
    }

    public void s(FormError formError) {
        this.dismissedListener.onConsentFormDismissed(formError);
    }
}
