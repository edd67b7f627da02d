// Stand-in for the User Messaging Platform (UMP, not served): the task that tells a privacy options
// form's dismissed listener why no form was shown, under the shrunk name
// GoogleMobileAdsConsentManager uses. The code names the case: 0 no consent information, 1 no
// privacy options form, 2 privacy options not required, 3 the form is not loaded.
package k2;

import com.google.android.ump.ConsentForm;

public final class l_2 implements Runnable {
    private static final String[] MESSAGES = {
            "No consent information is available.",
            "No privacy options form is available.",
            "Privacy options form is not required.",
            "Privacy options form is not loaded."
    };

    private final ConsentForm.OnConsentFormDismissedListener listener;
    private final int code;

    public l_2(ConsentForm.OnConsentFormDismissedListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        this.listener.onConsentFormDismissed(new Z_2(3, MESSAGES[this.code]).a());
    }
}
