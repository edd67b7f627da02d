// Stand-in for the User Messaging Platform (UMP, not served): the listener told that a consent form
// failed to load, under the invented name GoogleMobileAdsConsentManager uses; s(error) passes the
// error on to the form's dismissed listener.
package i4;

import com.google.android.ump.FormError;

import h3.a_2;

public final class FormLoadFailureListener {
    private final a_2 dismissedListener;

    public FormLoadFailureListener(int kind, a_2 dismissedListener) {
        this.dismissedListener = dismissedListener;
    }

    public void s(FormError formError) {
        this.dismissedListener.a(formError);
    }
}
