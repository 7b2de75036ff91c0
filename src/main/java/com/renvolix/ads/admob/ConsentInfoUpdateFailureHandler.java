/*
 * Reports a failed consent-information update from loadConsent to the UMP.LoadListener as
 * OnFailed. A null error message is replaced with an empty string, and the error code is passed
 * through.
 */
package com.renvolix.ads.admob;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentInfoUpdateFailureHandler implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final UMP ump;
    public final UMP.LoadListener listener;

    public ConsentInfoUpdateFailureHandler(UMP ump, UMP.LoadListener listener) {
        this.ump = ump;
        this.listener = listener;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        String msg = ump.EnsureNotNull(formError.getMessage());
        int errorCode = formError.getErrorCode();
        this.listener.OnFailed(msg, errorCode);
    }
}
