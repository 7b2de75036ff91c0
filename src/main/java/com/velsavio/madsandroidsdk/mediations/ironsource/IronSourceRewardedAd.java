/*
 * Adapts a LevelPlay rewarded ad to the SDK's rewarded-video base class. mediationLoadAd creates
 * or reuses the LevelPlayRewardedAd, registers IronSourceRewardedListener and this object for
 * impressions, and starts loading. isMediationAdReady and mediationShowAd then act on that same
 * instance. Before each show, the reward token from the show parameters is flattened into global
 * LevelPlay metadata. mediationDestroyAd detaches both listeners and drops the ad. The methods
 * that take a Continuation finish without suspending by returning Unit.INSTANCE.
 */
package com.velsavio.madsandroidsdk.mediations.ironsource;

import android.app.Activity;
import android.content.Context;

import com.velsavio.madsandroidsdk.base.AMediationAdRewardedVideo;
import com.velsavio.madsandroidsdk.base.MediationAdInfo;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdRewardedVideoEventListener;
import com.velsavio.madsandroidsdk.base.manager.AMediationManager;
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters;
import com.velsavio.madsandroidsdk.parameters.AdShowParameters;
import com.velsavio.madsandroidsdk.utils.MediationUtils;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.impression.LevelPlayImpressionData;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public final class IronSourceRewardedAd extends AMediationAdRewardedVideo implements
        LevelPlayImpressionDataListener {

    public LevelPlayRewardedAd rewardedAd;
    /**
     * eCPM floor written by mediationSetPostBidFloorFromRevenue. It is read only when
     * mediationLoadAd builds a post-bid ad, so it must be set before that load.
     */
    public double postBidFloor;

    public final IronSourceMediationManager mediationManager = IronSourceMediationManager.INSTANCE;

    public final IronSourceRewardedListener adListener = new IronSourceRewardedListener(this);

    public IronSourceRewardedAd(@NotNull String adUnitId,
            @NotNull IMediationAdRewardedVideoEventListener eventsListener) {
        super(adUnitId, eventsListener);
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
        if (rewardedAd != null) {
            return rewardedAd.isAdReady();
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
        if (rewardedAd != null) {
            rewardedAd.setListener(null);
        }

        if (rewardedAd != null) {
            rewardedAd.setImpressionDataListener(null);
        }

        rewardedAd = null;
        return Unit.INSTANCE;
    }

    @Override
    public final Object mediationLoadAd(Context context, AAdLoadParameters adLoadParameters,
            @NotNull Continuation continuation) {
        // A post-bid load always builds a new ad object so the current floor is applied. A normal
        // load reuses the existing object and creates one only when none exists.
        if (isPostBidAd()) {
            LevelPlayRewardedAd.Config config =
                    new LevelPlayRewardedAd.Config.Builder().setBidFloor(postBidFloor).build();
            rewardedAd = new LevelPlayRewardedAd(getAdUnitId(), config);
        } else if (rewardedAd == null) {
            rewardedAd = new LevelPlayRewardedAd(getAdUnitId());
        }

        LevelPlayRewardedAd levelPlayRewardedAd = rewardedAd;

        levelPlayRewardedAd.setListener(adListener);
        levelPlayRewardedAd.setImpressionDataListener(this);

        levelPlayRewardedAd.loadAd();
        return Unit.INSTANCE;
    }

    @Override
    public final Object mediationShowAd(Activity activity, AdShowParameters adShowParameters,
            @NotNull Continuation continuation) {
        LevelPlayRewardedAd levelPlayRewardedAd = rewardedAd;
        // A missing ad object, as before a load or after destroy, skips the metadata step and is
        // reported through onAdShowFailed with the entry point id.
        if (levelPlayRewardedAd != null) {
            Map<String, String> rewardParameters = adShowParameters.getRewardToken();

            // Each reward parameter is passed as a "key=value" entry
            List<String> data;
            // A null token map yields an empty list. The list's initial capacity is the entry
            // set's size, since 10 is only the default for non-collections. For example, {level=3,
            // mode=hard} becomes ["level=3", "mode=hard"] in the map's iteration order.
            if (rewardParameters != null && rewardParameters.entrySet() != null) {
                ArrayList<String> entries = new ArrayList<>(
                        CollectionsKt.collectionSizeOrDefault(rewardParameters.entrySet(), 10));
                for (Map.Entry<String, String> entry : rewardParameters.entrySet()) {
                    entries.add(entry.getKey() + "=" + entry.getValue());
                }
                data = entries;
            } else {
                data = EmptyList.INSTANCE;
            }

            // The list is set as global LevelPlay metadata just before showing, so these server
            // parameters go with this show. An empty list is sent when there is no token.
            LevelPlay.setMetaData("LevelPlay_Rewarded_Server_Params", data);

            String entryPointId = adShowParameters.getEntryPointId();
            // An empty entry point id shows the ad without a placement name; any non-empty id is
            // passed on to showAd.
            if (entryPointId.length() > 0) {
                levelPlayRewardedAd.showAd(activity, entryPointId);
            } else {
                levelPlayRewardedAd.showAd(activity);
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
