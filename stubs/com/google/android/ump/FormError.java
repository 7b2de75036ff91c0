// Stand-in for the Google User Messaging Platform (UMP) SDK: the error a failed info update, form
// load or form show reports.
package com.google.android.ump;

public class FormError {
    static final int NETWORK = 2;
    static final int NO_FORM = 3;
    static final int ALREADY_USED = 4;

    private final int errorCode;
    private final String message;

    FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
