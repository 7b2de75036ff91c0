/*
 * Defines a banner ad for one placement. It passes its listener and a third argument of 0 to
 * AdMobBannerAd, and reports MaxAdFormat.BANNER as its format.
 */
package com.velsavio.madsandroidsdk.mediations.admob;

import com.applovin.mediation.MaxAdFormat;
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdBanner;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener;

public final class AdMobBanner2 extends AdMobBannerAd implements IMediationAdBanner {
    public AdMobBanner2(
            String placementName,
            IMediationAdBannerEventListener listener
    ) {
        super(placementName, listener, 0);
    }

    @Override
    public MaxAdFormat getMaxAdFormat() {
        return MaxAdFormat.BANNER;
    }
}
