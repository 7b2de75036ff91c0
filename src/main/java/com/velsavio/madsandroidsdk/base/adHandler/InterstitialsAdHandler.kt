package com.velsavio.madsandroidsdk.base.adHandler

import com.velsavio.madsandroidsdk.base.AMediationAdInterstitial
import com.velsavio.madsandroidsdk.base.AdFormat
import com.velsavio.madsandroidsdk.base.interfaces.ABaseAdHandler
import com.velsavio.madsandroidsdk.base.manager.AMediationManager

/**
 * Like the rewarded handler, this passes itself to the manager as the ads' listener.
 */
object InterstitialsAdHandler : ABaseAdHandler<AMediationAdInterstitial>() {

    override val adFormat: AdFormat = AdFormat.Interstitial

    override fun getAdUnitInternal(mediationManager: AMediationManager, adUnitId: String): AMediationAdInterstitial =
        mediationManager.getInterstitialAd(adUnitId, this) as AMediationAdInterstitial
}
