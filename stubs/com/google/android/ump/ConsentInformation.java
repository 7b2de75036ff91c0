// Stand-in for the Google User Messaging Platform (UMP) SDK: the consent state of the app. An info
// update needs a network. The stand-in has no geolocation: the user is in the EEA only when the
// request's debug settings say so, and outside it GDPR does not apply. In the EEA consent is
// REQUIRED and a form is available until a form has stored a TC string, then it is OBTAINED.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

public class ConsentInformation {
    public enum ConsentStatus { UNKNOWN, REQUIRED, NOT_REQUIRED, OBTAINED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    private volatile ConsentStatus status = ConsentStatus.UNKNOWN;
    private volatile boolean formAvailable;

    ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        Handler main = new Handler(Looper.getMainLooper());
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            main.post(() -> onFailure.onConsentInfoUpdateFailure(new FormError(FormError.NETWORK, "No network connection.")));
            return;
        }
        ConsentDebugSettings debug = params.debugSettings;
        boolean inEea = debug != null && debug.geography == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        prefs.edit().putInt("IABTCF_gdprApplies", inEea ? 1 : 0).apply();
        formAvailable = inEea;
        status = !inEea ? ConsentStatus.NOT_REQUIRED
                : prefs.contains("IABTCF_TCString") ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
        main.post(onSuccess::onConsentInfoUpdateSuccess);
    }

    public ConsentStatus getConsentStatus() {
        return status;
    }

    public boolean isConsentFormAvailable() {
        return formAvailable;
    }

    void obtained() {
        status = ConsentStatus.OBTAINED;
    }
}
