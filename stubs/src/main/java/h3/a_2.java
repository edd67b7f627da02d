// Stand-in for the User Messaging Platform (UMP, not served): the consent form's dismissed
// listener (ConsentForm.OnConsentFormDismissedListener) under the shrunk name its callers use;
// a(error) gets null or the FormError.
package h3;

import com.google.android.ump.FormError;

public interface a_2 {
    void a(FormError formError);
}
