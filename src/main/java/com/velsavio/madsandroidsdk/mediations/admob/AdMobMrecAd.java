package com.velsavio.madsandroidsdk.mediations.admob;

import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdMREC;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener;

/**
 * AdMob MREC ad, built on the AdMob banner implementation.
 */

public final class AdMobMrecAd extends AdMobBanner implements IMediationAdMREC {
    /**
     * adRetryDelayMs is passed unchanged to the banner base, so MREC retries follow the banner
     * retry timing.
     */
    public AdMobMrecAd(String adUnitId, IMediationAdBannerEventListener eventListener, int adRetryDelayMs) {
        super(adUnitId, eventListener,adRetryDelayMs);
    }

}
