/*
 * Wraps an AppLovin MAX rewarded ad for the mediation layer. The MAX object is fetched on the
 * first load and kept, and is paired with an Amazon ad when the AppLovin mediation manager
 * supplies one. A post-bid floor stored in eCpm is applied on the next load. Loading goes through
 * the Amazon ad when present and straight to MAX otherwise. Showing needs an earlier load and
 * passes MAX an optional placement and custom data taken from the reward token; destroy drops the
 * Amazon link before switching to the main dispatcher.
 */
package com.velsavio.madsandroidsdk.mediations.applovin;

import android.app.Activity;
import android.content.Context;

import app.flows.BackgroundTask;

import ads.bridge.FunctionDispatcher;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.velsavio.madsandroidsdk.base.AMediationAdRewardedVideo;
import com.velsavio.madsandroidsdk.base.adapters.amazon.AAmazonManager;
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAmazonBaseAd;
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAppLovinAmazonBaseAd;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdRewardedVideoEventListener;
import com.velsavio.madsandroidsdk.base.manager.AMediationManager;
import com.velsavio.madsandroidsdk.config.Configs;
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters;
import com.velsavio.madsandroidsdk.parameters.AdShowParameters;
import com.velsavio.madsandroidsdk.utils.MediationUtils;
import com.velsavio.oneringandroid.logger.LogLevel;

import java.util.Collection;
import java.util.Map;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class AppLovinRewardedVideoAd extends AMediationAdRewardedVideo {
    /**
     * This is set only in the creation branch of mediationLoadAd, when the Amazon manager returns
     * an ad implementing IAppLovinAmazonBaseAd. Otherwise it is null, and it is also null after
     * destroy.
     */
    public IAppLovinAmazonBaseAd amazonAd;
    public final String amazonAdUnitId;
    public final AppLovinRewardedListener adListener;
    /**
     * Starts at 0.0 and is read only when isPostBidAd() is true. A revenue figure has to be set
     * through mediationSetPostBidFloorFromRevenue before the load for the floor to be non-zero.
     */
    public double eCpm;
    /**
     * Null until the first load. While it is null, readiness is false and showing raises
     * onAdShowFailed instead of calling MAX.
     */
    public MaxRewardedAd rewardedAd;
    public final androidx.media3.exoplayer.analytics.a_2 revenueListener;

    public AppLovinRewardedVideoAd(String adUnitId, IMediationAdRewardedVideoEventListener eventListener) {
        super(adUnitId, eventListener);
        // Resolved once from config for this unit id and used only for the Amazon rewarded ad
        // lookup.
        this.amazonAdUnitId = Configs.INSTANCE.getAmazonAdUnitId(adUnitId);
        this.adListener = new AppLovinRewardedListener(this, adUnitId);
        this.revenueListener = new androidx.media3.exoplayer.analytics.a_2(27, this, adUnitId);
    }

    @Override
    public final AMediationManager getMediationManager() {
        return AppLovinMediationManager.INSTANCE;
    }

    @Override
    public final boolean isMediationAdReady() {
        MaxRewardedAd maxRewardedAd = this.rewardedAd;
        if (maxRewardedAd != null) {
            return maxRewardedAd.isReady();
        }
        return false;
    }

    @Override
    public final Object mediationDestroyAd(Continuation<? super Unit> continuation) {
        this.amazonAd = null;
        // The Amazon link is cleared first. It is found again only when mediationLoadAd sees
        // rewardedAd as null.
        return BuildersKt.withContext(Dispatchers.getMain(), (Function2) new BackgroundTask(this, null, 5), continuation);
    }

    @Override
    public final Object mediationLoadAd(Context context, AAdLoadParameters loadParameters, Continuation<? super Unit> continuation) {
        MaxRewardedAd maxRewardedAd = this.rewardedAd;
        // The object is fetched through MAX's getInstance for the unit id rather than constructed.
        // Together with the Amazon lookup, this runs only while no object is held, so later loads
        // reuse both.
        if (maxRewardedAd == null) {
            maxRewardedAd = MaxRewardedAd.getInstance(getAdUnitId());
            this.rewardedAd = maxRewardedAd;
            AAmazonManager amazonManager = AppLovinMediationManager.INSTANCE.getAmazonManager$MAdsAndroidSdk_release();
            IAmazonBaseAd amazonRewardedVideoAd = amazonManager != null ? amazonManager.getAmazonRewardedVideoAd(this.amazonAdUnitId) : null;
            // A missing manager, a missing ad, or an ad that fails the instanceof check all leave
            // amazonAd null, which selects the plain MAX load path.
            this.amazonAd = amazonRewardedVideoAd instanceof IAppLovinAmazonBaseAd ? (IAppLovinAmazonBaseAd) amazonRewardedVideoAd : null;
        }
        // Post-bid loads turn off auto retries and send the floor as text. For example, an eCpm of
        // 1.75 becomes "1.75", and an unset floor is sent as "0.0".
        if (isPostBidAd()) {
            MediationUtils.INSTANCE.log(LogLevel.DEBUG, "RewardedVideo - AppLovin - AdUnitId: " + getAdUnitId() + " - Post-Bid - Setting Post-Bid AdUnit Base Price Floor - eCPM: " + this.eCpm);
            maxRewardedAd.setExtraParameter("disable_auto_retries", "true");
            maxRewardedAd.setExtraParameter("jC7Fp", String.valueOf(this.eCpm));
        }
        // The listener and the revenue listener are attached again before every load, so this
        // load's callbacks reach them.
        maxRewardedAd.setListener(this.adListener);
        maxRewardedAd.setRevenueListener(this.revenueListener);
        IAppLovinAmazonBaseAd appLovinAmazonAd = this.amazonAd;
        Unit unit = Unit.INSTANCE;
        if (appLovinAmazonAd != null) {
            // When an Amazon ad is paired, it performs the load and is given the MAX object
            // wrapped for its callback, so MAX's loadAd is not called here directly.
            appLovinAmazonAd.loadAd(context, new FunctionDispatcher(maxRewardedAd, 5));
        } else {
            maxRewardedAd.loadAd();
        }
        return unit;
    }

    @Override
    public final void mediationSetPostBidFloorFromRevenue(double revenue) {
        // This only stores the converted floor; nothing is sent to MAX until the next post-bid
        // mediationLoadAd.
        this.eCpm = MediationUtils.INSTANCE.convertRevenueToECPM(revenue);
    }

    @Override
    public final Object mediationShowAd(Activity activity, AdShowParameters adShowParameters, Continuation<? super Unit> continuation) {
        MaxRewardedAd maxRewardedAd = this.rewardedAd;
        Unit unit = Unit.INSTANCE;
        if (maxRewardedAd == null) {
            onAdShowFailed(getCurrentLoadedAdInfo(), " The ad is not ready to be displayed", adShowParameters.getEntryPointId());
        } else {
            // A value taken from the reward token is handed to the ad as custom data.
            Map<String, String> rewardToken = adShowParameters.getRewardToken();
            Collection<String> tokenValues;
            String customData;
            // A null token or null values give null custom data. Otherwise the first value in the
            // map's iteration order is used: for example, {"user": "abc"} gives "abc", and an
            // empty map gives null through firstOrNull.
            if (rewardToken != null && (tokenValues = rewardToken.values()) != null) {
                customData = CollectionsKt.firstOrNull(tokenValues);
            } else {
                customData = null;
            }
            String entryPointId = adShowParameters.getEntryPointId();
            // The entry point id must be non-null because length() is called on it. A non-empty id
            // is passed as the MAX placement.
            if (entryPointId.length() > 0) {
                maxRewardedAd.showAd(entryPointId, customData, activity);
            } else {
                // An empty entry point id sends a null placement, but the custom data is still
                // passed along.
                maxRewardedAd.showAd(null, customData, activity);
            }
        }
        return unit;
    }
}
