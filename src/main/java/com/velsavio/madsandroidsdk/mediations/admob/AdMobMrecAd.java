package com.velsavio.madsandroidsdk.mediations.admob;

import com.applovin.mediation.MaxAdFormat;
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdMREC;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener;

/**
 * AdMob MREC ad, built on the AdMob banner implementation.
 */

public final class AdMobMrecAd extends AdMobBannerAd implements IMediationAdMREC {
    /**
     * The third argument of the banner base is the ad type; 0 takes the AdMob path.
     */
    public AdMobMrecAd(String adUnitId, IMediationAdBannerEventListener eventListener) {
        super(adUnitId, eventListener, 0);
    }

    @Override
    public MaxAdFormat getMaxAdFormat() {
        return MaxAdFormat.MREC;
    }
}
