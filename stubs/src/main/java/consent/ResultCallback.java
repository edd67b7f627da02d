// Stand-in for the User Messaging Platform (UMP, not served): the consent form's load-failure
// callback, under the invented name MultiplexWebViewClient uses (kind 3).
package consent;

import com.google.android.ump.FormError;

public interface ResultCallback {
    void onResult(FormError formError);
}
