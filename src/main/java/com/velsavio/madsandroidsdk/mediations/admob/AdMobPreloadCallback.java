/*
 * Relays the results of AdMob ad preloading to whatever is waiting on
 * AdMobMediationManager.preloadPendingLoadRequests, keyed by ad unit ID. Each callback logs the
 * event, then takes that unit's pending CompletableDeferred out of the map and completes it. A
 * successful preload completes it with true. A failed or exhausted preload completes it with
 * false.
 */
package com.velsavio.madsandroidsdk.mediations.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.velsavio.madsandroidsdk.base.AdFormat;
import com.velsavio.madsandroidsdk.utils.MediationUtils;
import com.velsavio.oneringandroid.logger.LogLevel;

import kotlinx.coroutines.CompletableDeferred;

public final class AdMobPreloadCallback extends PreloadCallbackV2 {
    /**
     * Only used to label the log lines, so one instance per ad format keeps the log entries apart.
     */
    public final AdFormat adFormat;

    public AdMobPreloadCallback(AdFormat format) {
        this.adFormat = format;
    }

    @Override
    public void onAdPreloaded(String adUnitId, ResponseInfo responseInfo) {
        MediationUtils.INSTANCE.log(LogLevel.DEBUG,
                "MAds SDK - AdMob - " + adFormat + " - Ad Preloaded for adUnitID: " + adUnitId + " ✅");

        // Removing the entry rather than just reading it means a deferred is completed at most
        // once and the map does not keep finished requests. If no request is pending for this
        // unit, nothing is completed.
        CompletableDeferred<Boolean> result = AdMobMediationManager.preloadPendingLoadRequests.remove(adUnitId);
        if (result != null) {
            result.complete(true);
        }
    }

    @Override
    public void onAdFailedToPreload(String adUnitId, AdError adError) {
        MediationUtils.INSTANCE.log(LogLevel.DEBUG,
                "MAds SDK - AdMob - " + adFormat + " preloading failed for adUnitID: " + adUnitId + " ❌");

        // Failure resolves the waiter with false instead of an exception, so the waiting side
        // always gets a Boolean.
        CompletableDeferred<Boolean> result = AdMobMediationManager.preloadPendingLoadRequests.remove(adUnitId);
        if (result != null) {
            result.complete(false);
        }
    }

    @Override
    public void onAdsExhausted(String adUnitId) {
        MediationUtils.INSTANCE.log(LogLevel.DEBUG,
                "MAds SDK - AdMob - " + adFormat + " - Preloading exhausted for adUnitID: " + adUnitId + " ⚠️");

        // Exhaustion is treated like a failure.
        CompletableDeferred<Boolean> result = AdMobMediationManager.preloadPendingLoadRequests.remove(adUnitId);
        if (result != null) {
            result.complete(false);
        }
    }
}
