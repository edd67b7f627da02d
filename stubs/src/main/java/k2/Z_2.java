// Stand-in for the User Messaging Platform (UMP, not served): an SDK error under the shrunk name
// GoogleMobileAdsConsentManager uses; a() gives it as a FormError.
package k2;

import com.google.android.ump.FormError;

public final class Z_2 {
    private final int code;
    private final String message;

    public Z_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public FormError a() {
        return new FormError(this.code, this.message);
    }
}
