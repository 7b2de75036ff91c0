// Stand-in for the AppLovin MAX SDK: an interstitial (see FullscreenAd for the answers).
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends FullscreenAd {
    public MaxInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        show(null, activity);
    }

    public void showAd(String placement, Activity activity) {
        show(placement, activity);
    }
}
