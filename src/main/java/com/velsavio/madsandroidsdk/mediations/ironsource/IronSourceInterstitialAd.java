/*
 * Adapts a LevelPlay interstitial to the SDK's interstitial base class. mediationLoadAd creates or
 * reuses the LevelPlayInterstitialAd, registers IronSourceInterstitialListener and this object for
 * impressions, and starts loading. isMediationAdReady and mediationShowAd then act on that same
 * instance, and mediationDestroyAd detaches both listeners and drops it. For post-bid loads, the
 * floor stored by mediationSetPostBidFloorFromRevenue goes into the ad's config. The methods that
 * take a Continuation finish without suspending by returning Unit.INSTANCE.
 */
package com.velsavio.madsandroidsdk.mediations.ironsource;

import android.app.Activity;
import android.content.Context;

import com.velsavio.madsandroidsdk.base.AMediationAdInterstitial;
import com.velsavio.madsandroidsdk.base.MediationAdInfo;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdEventListener;
import com.velsavio.madsandroidsdk.base.manager.AMediationManager;
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters;
import com.velsavio.madsandroidsdk.parameters.AdShowParameters;
import com.velsavio.madsandroidsdk.utils.MediationUtils;
import com.unity3d.mediation.impression.LevelPlayImpressionData;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public final class IronSourceInterstitialAd extends AMediationAdInterstitial implements
        LevelPlayImpressionDataListener {

    public LevelPlayInterstitialAd interstitialAd;
    /**
     * eCPM floor written by mediationSetPostBidFloorFromRevenue. It is read only when
     * mediationLoadAd builds a post-bid ad, so it must be set before that load.
     */
    public double postBidFloor;

    public final IronSourceMediationManager mediationManager =
            IronSourceMediationManager.INSTANCE;

    public final IronSourceInterstitialListener adListener =
            new IronSourceInterstitialListener(this);

    public IronSourceInterstitialAd(@NotNull String adUnitId,
            @NotNull IMediationAdEventListener adEventListener) {
        super(adUnitId, adEventListener);
    }

    @NotNull
    @Override
    public final AMediationManager getMediationManager() {
        return mediationManager;
    }

    @Override
    public final boolean isMediationAdReady() {
        // Returns false before any load or after destroy; otherwise it defers to the SDK's own
        // readiness.
        if (interstitialAd != null) {
            return interstitialAd.isAdReady();
        }

        return false;
    }

    @Override
    public final void mediationSetPostBidFloorFromRevenue(double bidFloor) {
        postBidFloor = MediationUtils.INSTANCE.convertRevenueToECPM(bidFloor);
    }

    @Override
    public final Object mediationDestroyAd(@NotNull Continuation continuation) {
        // Set listeners and ad data to null
        if (interstitialAd != null) {
            interstitialAd.setListener(null);
        }

        if (interstitialAd != null) {
            interstitialAd.setImpressionDataListener(null);
        }

        interstitialAd = null;
        return Unit.INSTANCE;
    }

    @Override
    public final Object mediationLoadAd(Context context, AAdLoadParameters adLoadParameters,
            @NotNull Continuation continuation) {
        // A post-bid load always builds a new ad object so the current floor is applied. A normal
        // load reuses the existing object and creates one only when none exists.
        if (isPostBidAd()) {
            LevelPlayInterstitialAd.Config config =
                    new LevelPlayInterstitialAd.Config.Builder().setBidFloor(postBidFloor).build();
            interstitialAd = new LevelPlayInterstitialAd(getAdUnitId(), config);
        } else if (interstitialAd == null) {
            interstitialAd = new LevelPlayInterstitialAd(getAdUnitId());
        }

        LevelPlayInterstitialAd levelPlayInterstitialAd = interstitialAd;

        levelPlayInterstitialAd.setListener(adListener);
        levelPlayInterstitialAd.setImpressionDataListener(this);

        levelPlayInterstitialAd.loadAd();
        return Unit.INSTANCE;
    }

    @Override
    public final Object mediationShowAd(Activity activity, AdShowParameters adShowParameters,
            @NotNull Continuation continuation) {
        LevelPlayInterstitialAd levelPlayInterstitialAd = interstitialAd;
        // A missing ad object, as before a load or after destroy, is reported through
        // onAdShowFailed together with the entry point id.
        if (levelPlayInterstitialAd != null) {
            String entryPointId = adShowParameters.getEntryPointId();
            // An empty entry point id shows the ad without a placement name; any non-empty id is
            // passed on to showAd.
            if (entryPointId.length() > 0) {
                levelPlayInterstitialAd.showAd(activity, entryPointId);
            } else {
                levelPlayInterstitialAd.showAd(activity);
            }
        } else {
            onAdShowFailed(getCurrentLoadedAdInfo(), " The ad is not ready to be displayed",
                    adShowParameters.getEntryPointId());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void onImpressionSuccess(@NotNull LevelPlayImpressionData impressionData) {
        // The raw, possibly null revenue goes into MediationAdInfo, while the registered amount
        // uses 0.0 in place of null.
        MediationAdInfo adInfo = new MediationAdInfo(
                this,
                impressionData.getAdNetwork(),
                impressionData.getMediationAdUnitName(),
                impressionData.getRevenue()
        );

        // If revenue is null, pass 0.0 as a fallback
        Double revenue = impressionData.getRevenue();
        onAdImpressionRegistered(adInfo, "USD", (revenue != null) ? revenue : 0.0);
    }
}
