/*
 * Adapts the consent library's form-load success callback to UMP.FormLoadListener, handing over
 * the loaded ConsentForm, which the receivers in this package cache on UMP for later display.
 */
package com.renvolix.ads.admob;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormLoadSuccessHandler implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
	public final UMP.FormLoadListener listener;
	
	public ConsentFormLoadSuccessHandler(UMP.FormLoadListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        listener.OnFormLoaded(consentForm);
    }
}
