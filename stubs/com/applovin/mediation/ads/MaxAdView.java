// Stand-in for the AppLovin MAX SDK: a banner or MREC view, a plain View. loadAd answers onAdLoaded
// and revenue paid on the main thread (or onAdLoadFailed for an ad unit id in
// AppLovinSdk.failingAdUnitIds); auto-refresh is a flag that start/stopAutoRefresh set.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxAdViewConfiguration;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

public class MaxAdView extends View {
    public final String adUnitId;
    public final MaxAdFormat adFormat;
    public final MaxAdViewConfiguration configuration;
    public final Map<String, String> extraParameters = new HashMap<>();
    public final Map<String, Object> localExtraParameters = new HashMap<>();
    public boolean autoRefresh = true;
    public boolean destroyed;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAdView(String adUnitId, MaxAdFormat adFormat, MaxAdViewConfiguration configuration) {
        super(AppLovinSdk.applicationContext);
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
        this.configuration = configuration;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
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
            if (listener == null) return;
            if (fails) {
                listener.onAdLoadFailed(adUnitId, new MaxError(204, "No fill"));
                return;
            }
            listener.onAdLoaded(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }

    public void startAutoRefresh() {
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        revenueListener = null;
    }
}
