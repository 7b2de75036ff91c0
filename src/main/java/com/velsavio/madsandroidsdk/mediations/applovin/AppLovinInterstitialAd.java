/*
 * Wraps an AppLovin MAX interstitial for the mediation layer. The MAX object is created on the
 * first load and reused afterwards, and is paired with an Amazon ad when the AppLovin mediation
 * manager can supply one. A post-bid floor derived from a revenue figure is kept in eCpm and
 * applied on the next load. Loading goes through the Amazon ad when one is paired and straight to
 * MAX otherwise. Showing needs an earlier load, and destroy drops the Amazon link before switching
 * to the main dispatcher.
 */
package com.velsavio.madsandroidsdk.mediations.applovin;

import android.app.Activity;
import android.content.Context;

import app.flows.BackgroundTask;

import ads.bridge.FunctionDispatcher;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.velsavio.madsandroidsdk.base.AMediationAdInterstitial;
import com.velsavio.madsandroidsdk.base.adapters.amazon.AAmazonManager;
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAmazonBaseAd;
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAppLovinAmazonBaseAd;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdEventListener;
import com.velsavio.madsandroidsdk.base.manager.AMediationManager;
import com.velsavio.madsandroidsdk.config.Configs;
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters;
import com.velsavio.madsandroidsdk.parameters.AdShowParameters;
import com.velsavio.madsandroidsdk.utils.MediationUtils;
import com.velsavio.oneringandroid.logger.LogLevel;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;

import app.bridge2.MultiBridge;

import kotlin.Unit;

public final class AppLovinInterstitialAd extends AMediationAdInterstitial {
    /**
     * This is set only when the MAX object is first created, and only if the Amazon manager
     * returns an ad implementing IAppLovinAmazonBaseAd. Otherwise it is null, and it is also null
     * after destroy.
     */
    public IAppLovinAmazonBaseAd amazonAd;
    public final String amazonAdUnitId;
    public final MultiBridge adListener;
    /**
     * Starts at 0.0 and is read only for post-bid ads. mediationSetPostBidFloorFromRevenue has to
     * run before mediationLoadAd for the floor sent to MAX to be anything other than 0.0.
     */
    public double eCpm;
    /**
     * Null until the first mediationLoadAd. While it is null, isMediationAdReady returns false and
     * mediationShowAd reports a show failure.
     */
    public MaxInterstitialAd interstitialAd;
    public final androidx.media3.exoplayer.analytics.a_2 revenueListener;

    public AppLovinInterstitialAd(String adUnitId, IMediationAdEventListener eventListener) {
        super(adUnitId, eventListener);
        // The Amazon unit id is resolved once from config for this MAX unit id and is used only
        // for the Amazon ad lookup in mediationLoadAd.
        this.amazonAdUnitId = Configs.INSTANCE.getAmazonAdUnitId(adUnitId);
        this.adListener = new MultiBridge(9, this, adUnitId);
        this.revenueListener = new androidx.media3.exoplayer.analytics.a_2(26, this, adUnitId);
    }

    @Override
    public final AMediationManager getMediationManager() {
        return AppLovinMediationManager.INSTANCE;
    }

    @Override
    public final boolean isMediationAdReady() {
        MaxInterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            return interstitialAd.isReady();
        }
        return false;
    }

    @Override
    public final Object mediationDestroyAd(Continuation<? super Unit> continuation) {
        this.amazonAd = null;
        // The Amazon link is cleared here. It is looked up again only in the creation branch of
        // mediationLoadAd, which runs only while interstitialAd is null.
        return BuildersKt.withContext(Dispatchers.getMain(), (Function2) new BackgroundTask(this, null, 4), continuation);
    }

    @Override
    public final Object mediationLoadAd(Context context, AAdLoadParameters loadParameters, Continuation<? super Unit> continuation) {
        MaxInterstitialAd interstitialAd = this.interstitialAd;
        // Creating the MAX object and looking up the Amazon ad happen together and only once, so
        // repeated loads reuse the same instance and the same Amazon pairing.
        if (interstitialAd == null) {
            interstitialAd = new MaxInterstitialAd(getAdUnitId());
            this.interstitialAd = interstitialAd;
            AAmazonManager amazonManager = AppLovinMediationManager.INSTANCE.getAmazonManager$MAdsAndroidSdk_release();
            // A missing manager and a missing ad both give null. An ad that does not implement
            // IAppLovinAmazonBaseAd is dropped by the instanceof check, so the plain MAX load is
            // used.
            IAmazonBaseAd amazonInterstitialAd = amazonManager != null ? amazonManager.getAmazonInterstitialAd(this.amazonAdUnitId) : null;
            this.amazonAd = amazonInterstitialAd instanceof IAppLovinAmazonBaseAd ? (IAppLovinAmazonBaseAd) amazonInterstitialAd : null;
        }
        // Post-bid loads turn off MAX auto retries and pass the stored floor as a string. For
        // example, an eCpm of 2.5 is sent as "2.5", and if no floor was set, "0.0" is sent.
        if (isPostBidAd()) {
            MediationUtils.INSTANCE.log(LogLevel.DEBUG, "Interstitial - AppLovin - AdUnitId: " + getAdUnitId() + " - Post-Bid - Setting Post-Bid AdUnit Base Price Floor - eCPM: " + this.eCpm);
            interstitialAd.setExtraParameter("disable_auto_retries", "true");
            interstitialAd.setExtraParameter("jC7Fp", String.valueOf(this.eCpm));
        }
        // Both listeners are attached again on every load, before the load starts, so callbacks
        // from this load reach them.
        interstitialAd.setListener(this.adListener);
        interstitialAd.setRevenueListener(this.revenueListener);
        IAppLovinAmazonBaseAd appLovinAmazonAd = this.amazonAd;
        Unit unit = Unit.INSTANCE;
        // With an Amazon ad, that ad drives the load and receives the MAX object wrapped for its
        // callback. MAX's own loadAd is not called directly on this path.
        if (appLovinAmazonAd != null) {
            appLovinAmazonAd.loadAd(context, new FunctionDispatcher(interstitialAd, 4));
        } else {
            interstitialAd.loadAd();
        }
        return unit;
    }

    @Override
    public final void mediationSetPostBidFloorFromRevenue(double revenue) {
        // This only stores the floor; it takes effect on the next mediationLoadAd of a post-bid
        // ad.
        this.eCpm = MediationUtils.INSTANCE.convertRevenueToECPM(revenue);
    }

    @Override
    public final Object mediationShowAd(Activity activity, AdShowParameters adShowParameters, Continuation<? super Unit> continuation) {
        MaxInterstitialAd interstitialAd = this.interstitialAd;
        Unit unit = Unit.INSTANCE;
        if (interstitialAd == null) {
            onAdShowFailed(getCurrentLoadedAdInfo(), " The ad is not ready to be displayed", adShowParameters.getEntryPointId());
        } else {
            String entryPointId = adShowParameters.getEntryPointId();
            // The entry point id must be non-null because length() is called on it. An empty id
            // picks the showAd overload with no placement, and any non-empty id is passed to MAX
            // as the placement.
            if (entryPointId.length() > 0) {
                interstitialAd.showAd(entryPointId, activity);
            } else {
                interstitialAd.showAd(activity);
            }
        }
        return unit;
    }
}
