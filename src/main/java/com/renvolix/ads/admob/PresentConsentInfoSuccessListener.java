/*
 * Continues presentScreen after the consent information has been refreshed. If a form is
 * available, it is loaded and handed to PresentFormLoadListener. Otherwise the PresentListener
 * gets OnSuccess with the current purpose flags, and nothing is shown.
 */
package com.renvolix.ads.admob;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;

public final class PresentConsentInfoSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final PresentScreenRunnable parent;

    public PresentConsentInfoSuccessListener(PresentScreenRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        PresentScreenRunnable succ = this.parent;
        Activity act = succ.activity;
        UMP ump = succ.ump;

        if(ump.getCachedInfo(ump).isConsentFormAvailable()) {
            ump.loadConsentFormFor(ump, act, new PresentFormLoadListener(this));
            return;
        }

        succ.listener.OnSuccess(ump.fetchPurposesFlags(act));
    }
}
