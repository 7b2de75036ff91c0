/*
 * Receives the form loaded for presentScreen, reaching the runnable's state through
 * PresentConsentInfoSuccessListener. A load error becomes OnFailed with a non-null message.
 */
package com.renvolix.ads.admob;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;

public final class PresentFormLoadListener implements UMP.FormLoadListener {
    public final PresentConsentInfoSuccessListener parent;

    public PresentFormLoadListener(PresentConsentInfoSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public final void OnFormLoadFailed(String msg, int errorCode) {
		PresentScreenRunnable runnable = this.parent.parent;
        runnable.listener.OnFailed(runnable.ump.EnsureNotNull(msg), errorCode);
	}

    @Override
    public final void OnFormLoaded(ConsentForm form) {
		PresentScreenRunnable succ = this.parent.parent;
        UMP ump = succ.ump;

        // The form must be cached here because presentCachedScreen shows the cached form, not the
        // one passed in.
        ump.setCachedConsentForm(ump, form);

        // Same rule as PresentScreenRunnable.run: the form is shown when forced or when the
        // refreshed status is REQUIRED.
        if(succ.forceShow || ump.getCachedInfo(ump).getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            ump.presentCachedScreen(succ.activity, succ.listener);
        }                        
    }
}
