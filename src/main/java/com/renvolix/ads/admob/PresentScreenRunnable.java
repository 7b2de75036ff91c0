/*
 * Does presentScreen's work on the main thread. When both a form and consent information are
 * cached, it shows the form directly if forced or if consent is required. Otherwise it first
 * refreshes the consent information, and the Present listener chain loads, caches and shows the
 * form under the same rule. Those listeners read this runnable's fields as the shared state of the
 * one request.
 */
package com.renvolix.ads.admob;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

public final class PresentScreenRunnable implements Runnable {
    public final UMP ump;
    public final boolean forceShow;
    public final Activity activity;
    public final UMP.PresentListener listener;

    public PresentScreenRunnable(UMP ump, boolean forceShow, Activity activity, UMP.PresentListener listener) {
        this.ump = ump;
        this.forceShow = forceShow;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void run() {
        UMP ump = this.ump;
        ConsentForm cachedForm = ump.getCachedConsentForm(ump);

        Activity activity = this.activity;
        // Either value missing means nothing usable is cached. presentCachedScreen clears the form
        // after every show, so each show after the first goes through this refresh.
        if(cachedForm == null || ump.getCachedInfo(ump) == null) {
            ConsentRequestParameters umpParams = ump.createRequestParameters(ump, activity, ump.isDebug(ump), ump.getTestDeviceHashId(ump));
            // The info is cached before the update is requested so that the success listener can
            // read its status and form availability through getCachedInfo.
            ump.setCachedInfo(ump, UserMessagingPlatform.getConsentInformation(activity));

            ump.getCachedInfo(ump).requestConsentInfoUpdate(
                    activity,
                    umpParams,
                    new PresentConsentInfoSuccessListener(this),
                    new PresentConsentInfoFailureListener(this));
            return;
        }

        if(this.forceShow || ump.getCachedInfo(ump).getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            ump.presentCachedScreen(activity, this.listener);
        }
    }
}
