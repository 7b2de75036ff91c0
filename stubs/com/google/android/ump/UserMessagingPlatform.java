// Stand-in for the Google User Messaging Platform (UMP) SDK: the entry point. It hands out the
// app's one ConsentInformation and loads a consent form when the last info update made one
// available. Callbacks arrive on the main looper.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
        ConsentInformation info = getConsentInformation(context);
        Handler main = new Handler(Looper.getMainLooper());
        if (!info.isConsentFormAvailable()) {
            main.post(() -> onFailure.onConsentFormLoadFailure(new FormError(FormError.NO_FORM, "No available form can be built.")));
            return;
        }
        ConsentForm form = new ConsentForm(info);
        main.post(() -> onSuccess.onConsentFormLoadSuccess(form));
    }
}
