/*
 * Reports a failed consent-information update started by PresentScreenRunnable to that runnable's
 * PresentListener as OnFailed. A null message is turned into an empty string, and the error code
 * is passed through.
 */
package com.renvolix.ads.admob;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class PresentConsentInfoFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final PresentScreenRunnable parent;

    public PresentConsentInfoFailureListener(PresentScreenRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        PresentScreenRunnable runnable = this.parent;
        runnable.listener.OnFailed(runnable.ump.EnsureNotNull(formError.getMessage()), formError.getErrorCode());
    }
}
