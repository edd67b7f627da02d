// Stand-in for the User Messaging Platform (UMP, not served): the error a consent step reports,
// with its code and message. The stand-in makes one only where no form exists.
package com.google.android.ump;

public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
