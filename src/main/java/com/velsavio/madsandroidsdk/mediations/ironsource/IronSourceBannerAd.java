/*
 * LevelPlay ad for the standard banner format; all loading, sizing, refresh and impression
 * handling come from AbstractIronSourceBannerAd, and this class only adds the IMediationAdBanner
 * type.
 */
package com.velsavio.madsandroidsdk.mediations.ironsource;

import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdBanner;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener;

import org.jetbrains.annotations.NotNull;

public final class IronSourceBannerAd extends AbstractIronSourceBannerAd implements IMediationAdBanner {

    public IronSourceBannerAd(@NotNull String adUnitId,
            @NotNull IMediationAdBannerEventListener eventsListener) {
        super(adUnitId, eventsListener);
    }
}
