// Stand-in for the User Messaging Platform (UMP, not served): under the shrunk name
// GoogleMobileAdsConsentManager uses, both the form builder (C the form configuration, b() builds
// and F then provides the form, i_2) and the listener told when a form has loaded, which shows it
// on the activity with the dismissed listener.
package k2;

import android.app.Activity;

import com.google.android.ump.ConsentForm;

public final class m_2 {
    public o_2 C;
    public W_2 F;
    private final Activity activity;
    private final ConsentForm.OnConsentFormDismissedListener dismissedListener;

    public m_2() {
        this(null, null);
    }

    public m_2(Activity activity, ConsentForm.OnConsentFormDismissedListener dismissedListener) {
        this.activity = activity;
        this.dismissedListener = dismissedListener;
    }

    public m_2 b() {
        this.F = new W_2(new i_2());
        return this;
    }

    /** Told that the form has loaded: shows it. */
    public void a(i_2 form) {
        form.a(this.activity, this.dismissedListener);
    }
}
