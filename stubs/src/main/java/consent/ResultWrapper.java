// Stand-in for the User Messaging Platform (UMP, not served): an SDK error under the invented name
// MultiplexWebViewClient uses (kind 3); unwrap() gives it as a FormError.
package consent;

import com.google.android.ump.FormError;

public final class ResultWrapper {
    private final int code;
    private final String message;

    public ResultWrapper(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public FormError unwrap() {
        return new FormError(this.code, this.message);
    }
}
