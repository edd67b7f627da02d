// Stand-in for the User Messaging Platform (UMP, not served): a consent form (ConsentForm) under the
// shrunk name GoogleMobileAdsConsentManager uses: b(loaded, failed) loads it, a(activity, listener)
// shows it. The stand-in's form shows nothing: it loads at once and is dismissed at once with no
// error. (No stand-in path builds one.)
package k2;

import android.app.Activity;

import com.google.android.ump.ConsentForm;

import i4.FormLoadFailureListener;

public final class i_2 {
    public void b(m_2 loadedListener, FormLoadFailureListener failureListener) {
        loadedListener.a(this);
    }

    public void a(Activity activity, ConsentForm.OnConsentFormDismissedListener dismissedListener) {
        D_2.a.post(() -> dismissedListener.onConsentFormDismissed(null));
    }
}
