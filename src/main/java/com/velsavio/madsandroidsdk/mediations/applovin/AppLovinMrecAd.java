/*
 * Gives a banner-style ad the AppLovin MAX MREC format while the AdMob banner superclass does the
 * work. The superclass constructor receives the ad unit id, the listener and a fixed 1, and
 * getMaxAdFormat overrides the superclass method to return MREC.
 */
package com.velsavio.madsandroidsdk.mediations.applovin;

import com.applovin.mediation.MaxAdFormat;
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdMREC;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener;

public final class AppLovinMrecAd extends com.velsavio.madsandroidsdk.mediations.admob.AdMobBannerAd implements IMediationAdMREC {
    public final MaxAdFormat format;

    public AppLovinMrecAd(String adUnitId, IMediationAdBannerEventListener eventListener) {
        super(adUnitId, eventListener, 1);
        this.format = MaxAdFormat.MREC;
    }

    @Override // com.velsavio.madsandroidsdk.mediations.admob.AdMobBannerAd
    public final MaxAdFormat getMaxAdFormat() {
        return this.format;
    }
}
