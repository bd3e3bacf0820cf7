// Stand-in for UMP's error (com.google.android.ump.FormError).
package com.google.android.ump;

public final class FormError {
    public static final class ErrorCode {
        public static final int INTERNET_ERROR = 2;
    }

    /**
     * Unlike UMP's getErrorCode(), nothing here reads this code.
     */
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
