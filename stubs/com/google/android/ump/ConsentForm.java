// Stand-in for the Google User Messaging Platform (UMP) SDK: a loaded consent form. It has no
// screen: showing it stands for a user who accepts all that the form asks about (purposes 1-11,
// the vendors of its vendor list, its ad technology providers). On dismissal it stores the choice
// in the default SharedPreferences under the IAB TCF keys, as a CMP does, and the consent becomes
// OBTAINED. A form can be shown once.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    private static final int PURPOSES = 11;
    private static final int VENDORS = 1000;
    private static final int PROVIDERS = 100;

    private final ConsentInformation info;
    private boolean shown;

    ConsentForm(ConsentInformation info) {
        this.info = info;
    }

    public void show(Activity activity, OnConsentFormDismissedListener onDismissed) {
        Handler main = new Handler(Looper.getMainLooper());
        if (shown) {
            main.post(() -> onDismissed.onConsentFormDismissed(new FormError(FormError.ALREADY_USED, "The form was already shown.")));
            return;
        }
        shown = true;
        main.post(() -> {
            String purposes = "1".repeat(PURPOSES);
            String vendors = "1".repeat(VENDORS);
            StringBuilder providers = new StringBuilder();
            for (int id = 1; id <= PROVIDERS; id++) {
                providers.append(id == 1 ? "" : ".").append(id);
            }
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putString("IABTCF_TCString", tcString(System.currentTimeMillis(), purposes, vendors))
                    .putString("IABTCF_PurposeConsents", purposes)
                    .putString("IABTCF_VendorConsents", vendors)
                    .putString("IABTCF_AddtlConsent", "2~" + providers + "~dv.")
                    .commit();
            info.obtained();
            onDismissed.onConsentFormDismissed(null);
        });
    }

    /** The TC string's core segment (TCF v2): consent to the given purposes and vendors, no legitimate interests. */
    private static String tcString(long now, String purposes, String vendors) {
        long deciseconds = now / 100;
        StringBuilder bits = new StringBuilder();
        put(bits, 2, 6);                                  // version
        put(bits, deciseconds, 36);                       // created
        put(bits, deciseconds, 36);                       // last updated
        put(bits, 0, 12);                                 // CMP id
        put(bits, 1, 12);                                 // CMP version
        put(bits, 1, 6);                                  // consent screen
        put(bits, 4, 6);                                  // consent language "EN"
        put(bits, 13, 6);
        put(bits, 1, 12);                                 // vendor list version
        put(bits, 4, 6);                                  // policy version
        put(bits, 1, 1);                                  // service specific
        put(bits, 0, 13);                                 // standard texts, no special features
        bits.append(purposes).append("0".repeat(24 - purposes.length()));
        put(bits, 0, 24 + 1 + 12);                        // no purpose LI, purpose one treatment, publisher CC "AA"
        put(bits, vendors.length(), 16);                  // vendor consents as a bit field
        put(bits, 0, 1);
        bits.append(vendors);
        put(bits, 0, 16 + 1 + 12);                        // no vendor LI, no publisher restrictions
        while (bits.length() % 8 != 0) {
            bits.append('0');
        }
        byte[] bytes = new byte[bits.length() / 8];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(bits.substring(i * 8, i * 8 + 8), 2);
        }
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static void put(StringBuilder bits, long value, int width) {
        for (int i = width - 1; i >= 0; i--) {
            bits.append((value >> i & 1) == 1 ? '1' : '0');
        }
    }
}
