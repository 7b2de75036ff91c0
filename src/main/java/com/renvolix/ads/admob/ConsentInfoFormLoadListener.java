/*
 * Finishes the loadConsent flow once a consent form has loaded. It caches the form on the shared
 * UMP object, then tells the LoadListener either that consent must be collected (OnNeedUpdate) or
 * that the flow is done (OnSuccess with the purpose flags). The UMP object, activity and listener
 * all come from the ConsentInfoUpdateSuccessHandler that created it.
 */
package com.renvolix.ads.admob;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;

public final class ConsentInfoFormLoadListener implements UMP.FormLoadListener {
    public final ConsentInfoUpdateSuccessHandler updateHandler;

    public ConsentInfoFormLoadListener(ConsentInfoUpdateSuccessHandler updateHandler) {
        this.updateHandler = updateHandler;
    }

    @Override
    public final void OnFormLoaded(ConsentForm form) {
		ConsentInfoUpdateSuccessHandler handler = this.updateHandler;
        UMP ump = handler.ump;

        // Caching the form first lets a later presentScreen call show it without loading it again.
        ump.setCachedConsentForm(ump, form);

        // The cached info is non-null here because loadConsent stored it before requesting the
        // update that led to this call.
        if(ump.getCachedInfo(ump).getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            handler.listener.OnNeedUpdate();
            return;
        }

        handler.listener.OnSuccess(ump.fetchPurposesFlags(handler.activity));
    }

    @Override
    public final void OnFormLoadFailed(String msg, int errorCode) {
		ConsentInfoUpdateSuccessHandler handler = this.updateHandler;
        handler.listener.OnFailed(handler.ump.EnsureNotNull(msg), errorCode);
	}
}
