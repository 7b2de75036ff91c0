/*
 * Gives a banner ad the AppLovin MAX BANNER format while reusing the AdMob banner superclass for
 * everything else. The superclass constructor receives the ad unit id, the listener and a fixed 1,
 * and getMaxAdFormat overrides the superclass method to report the format fixed here.
 */
package com.velsavio.madsandroidsdk.mediations.applovin;

import com.applovin.mediation.MaxAdFormat;
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdBanner;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener;

public final class AppLovinBannerAd extends com.velsavio.madsandroidsdk.mediations.admob.AdMobBannerAd implements IMediationAdBanner {
    public final MaxAdFormat format;

    public AppLovinBannerAd(String adUnitID, IMediationAdBannerEventListener eventListener) {
        super(adUnitID, eventListener, 1);
        this.format = MaxAdFormat.BANNER;
    }

    @Override // com.velsavio.madsandroidsdk.mediations.admob.AdMobBannerAd
    public final MaxAdFormat getMaxAdFormat() {
        return this.format;
    }
}
