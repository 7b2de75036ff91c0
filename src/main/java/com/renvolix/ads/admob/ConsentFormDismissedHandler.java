/*
 * Bridges the consent library's form-dismissal callback to a UMP.PresentListener. A dismissal
 * error is reported as OnFailed with a non-null message and the error code; otherwise OnSuccess
 * receives the purpose flags read for the stored activity.
 */
package com.renvolix.ads.admob;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissedHandler implements ConsentForm.OnConsentFormDismissedListener {
    public final UMP ump;
    public final UMP.PresentListener listener;
    public final Activity activity;

    public ConsentFormDismissedHandler(UMP ump, UMP.PresentListener listener, Activity activity) {
        this.ump = ump;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        UMP ump = this.ump;
        UMP.PresentListener listener = this.listener;

        // A non-null error means the form closed with a problem; returning here keeps OnSuccess
        // from also being called.
        if(formError != null) {
            listener.OnFailed(ump.EnsureNotNull(formError.getMessage()), formError.getErrorCode());
            return;
        }

        listener.OnSuccess(ump.fetchPurposesFlags(this.activity));
    }
}
