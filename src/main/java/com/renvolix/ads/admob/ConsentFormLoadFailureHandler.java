/*
 * Adapts the consent library's form-load failure callback to UMP.FormLoadListener, forwarding the
 * error message and code.
 */
package com.renvolix.ads.admob;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormLoadFailureHandler implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
	public final UMP.FormLoadListener listener;
	
	public ConsentFormLoadFailureHandler(UMP.FormLoadListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void onConsentFormLoadFailure(FormError formError) {
        // The message is passed as returned; the receivers in this package wrap it with
        // EnsureNotNull before reporting it.
        listener.OnFormLoadFailed(formError.getMessage(), formError.getErrorCode());
    }
}
