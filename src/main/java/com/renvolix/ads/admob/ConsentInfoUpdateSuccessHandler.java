/*
 * Handles a successful consent-information update in loadConsent. When no consent form is
 * available, the flow ends at once with OnSuccess and the purpose flags. Otherwise it loads the
 * form, and ConsentInfoFormLoadListener, which reads this handler's fields, decides the outcome.
 */
package com.renvolix.ads.admob;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;

public final class ConsentInfoUpdateSuccessHandler implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final UMP ump;
    public final Activity activity;
    public final UMP.LoadListener listener;

    public ConsentInfoUpdateSuccessHandler(UMP ump, Activity activity, UMP.LoadListener listener) {
        this.ump = ump;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        UMP ump = this.ump;
        if(!ump.getCachedInfo(ump).isConsentFormAvailable()) {
            this.listener.OnSuccess(ump.fetchPurposesFlags(this.activity));
            return;
        }

        ump.loadConsentFormFor(ump, this.activity, new ConsentInfoFormLoadListener(this));
    }
}
