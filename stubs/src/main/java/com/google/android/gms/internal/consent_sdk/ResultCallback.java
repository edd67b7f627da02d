// Stand-in for the User Messaging Platform (UMP, not served): the consent form's load-failure
// callback (MultiplexWebViewClient kind 3).
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.FormError;

public interface ResultCallback {
    void onResult(FormError formError);
}
