package com.velsavio.madsandroidsdk.mediations.admob;

import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdBanner;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener;

public final class AdMobBanner2 extends AdMobBanner implements IMediationAdBanner {
    public AdMobBanner2(
            String placementName,
            IMediationAdBannerEventListener listener,
            int loadRetriesNumber
    ) {
        super(placementName, listener, loadRetriesNumber);
    }
}
