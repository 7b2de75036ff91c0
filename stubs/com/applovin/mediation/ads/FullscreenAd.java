// Stand-in for the AppLovin MAX SDK: what the interstitial and rewarded ads share. loadAd answers
// onAdLoaded on the main thread (or onAdLoadFailed for an ad unit id in
// AppLovinSdk.failingAdUnitIds); showAd answers displayed, revenue paid, the reward (rewarded) and
// hidden, or display failed when nothing is loaded.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

abstract class FullscreenAd {
    public final String adUnitId;
    public final Map<String, String> extraParameters = new HashMap<>();
    public final Map<String, Object> localExtraParameters = new HashMap<>();
    public String shownPlacement;
    public boolean destroyed;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void setLocalExtraParameter(String key, Object value) {
        localExtraParameters.put(key, value);
    }

    public void loadAd() {
        boolean fails = AppLovinSdk.failingAdUnitIds.contains(adUnitId);
        MaxAd ad = new MaxAd(AppLovinSdk.networkName, adUnitId, AppLovinSdk.revenue);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fails) {
                loaded = null;
                if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError(204, "No fill"));
            } else {
                loaded = ad;
                if (listener != null) listener.onAdLoaded(ad);
            }
        });
    }

    /**
     * The activity is ignored and nothing appears on screen, unlike the real SDK, which presents
     * the ad full screen; here displayed, revenue, reward and hidden arrive together in one
     * main-thread task.
     */
    void show(String placement, Activity activity) {
        MaxAd ad = loaded;
        loaded = null;
        shownPlacement = placement;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (ad == null) {
                listener.onAdDisplayFailed(new MaxAd(AppLovinSdk.networkName, adUnitId, 0), new MaxError(-24, "Ad not ready"));
                return;
            }
            listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            rewardUser(ad);
            listener.onAdHidden(ad);
        });
    }

    void rewardUser(MaxAd ad) {
    }

    public void destroy() {
        destroyed = true;
        loaded = null;
        listener = null;
        revenueListener = null;
    }
}
