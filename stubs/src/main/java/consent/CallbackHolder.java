// Stand-in for the User Messaging Platform (UMP, not served): holds the consent form's pending load
// callback, under the invented name MultiplexWebViewClient uses (kind 3).
package consent;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackHolder {
    public final AtomicReference<ResultCallback> pendingCallback = new AtomicReference<>();
}
