// Stand-in for androidx.webkit (not served): WebViewClientCompat, a WebViewClient that
// SetupActivity's page client extends.
package androidx.webkit;

import android.webkit.WebViewClient;

/**
 * Adds nothing to WebViewClient here; the androidx.webkit class overrides several WebViewClient
 * callbacks.
 */
public class WebViewClientCompat extends WebViewClient {
}
