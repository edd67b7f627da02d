// Stand-in for the User Messaging Platform (UMP, not served): the error a consent step reports
// (FormError), with its code (FormError.ErrorCode) and message. The stand-in makes one only where
// no form exists.
package com.google.android.ump;

public final class FormError {
    public @interface ErrorCode {
        int INTERNET_ERROR = 2;
        int INVALID_OPERATION = 3;
    }

    /**
     * There are no getters here, unlike the library's getErrorCode() and getMessage().
     */
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
