/*
 * LevelPlay ad for the MREC format; all loading, sizing, refresh and impression handling come from
 * AbstractIronSourceBannerAd, and this class only adds the IMediationAdMREC type.
 */
package com.velsavio.madsandroidsdk.mediations.ironsource;

import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdMREC;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener;

import org.jetbrains.annotations.NotNull;

public final class IronSourceMrecAd extends AbstractIronSourceBannerAd implements IMediationAdMREC {

    public IronSourceMrecAd(@NotNull String adUnitId,
            @NotNull IMediationAdBannerEventListener eventsListener) {
        super(adUnitId, eventsListener);
    }

}
