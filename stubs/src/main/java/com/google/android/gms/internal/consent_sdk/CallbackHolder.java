// Stand-in for the User Messaging Platform (UMP, not served): holds the consent form's pending load
// callback (MultiplexWebViewClient kind 3).
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackHolder {
    public final AtomicReference<ResultCallback> pendingCallback = new AtomicReference<>();
}
