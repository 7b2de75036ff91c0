// Stand-in for the AppLovin MAX SDK: a rewarded ad, one instance per ad unit id (see FullscreenAd
// for the answers). After display it grants AppLovinSdk.reward.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends FullscreenAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();
    public String shownCustomData;

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        show(null, activity);
    }

    public void showAd(String placement, Activity activity) {
        show(placement, activity);
    }

    /**
     * The custom data is only kept in shownCustomData and goes nowhere else.
     */
    public void showAd(String placement, String customData, Activity activity) {
        shownCustomData = customData;
        show(placement, activity);
    }

    @Override
    void rewardUser(MaxAd ad) {
        if (listener != null) ((MaxRewardedAdListener) listener).onUserRewarded(ad, AppLovinSdk.reward);
    }

    @Override
    public void destroy() {
        super.destroy();
        synchronized (MaxRewardedAd.class) {
            instances.remove(adUnitId);
        }
    }
}
