/*
 * Handler for the Banner format. It asks the mediation manager for the unit of an ad unit id,
 * passing itself along, and casts the result to ABaseMediationAdBanner.
 */
package com.velsavio.madsandroidsdk.base.adHandler

import com.velsavio.madsandroidsdk.base.AdFormat
import com.velsavio.madsandroidsdk.base.interfaces.ABaseBannersAdHandler
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAdBanner
import com.velsavio.madsandroidsdk.base.manager.AMediationManager

object BannersAdHandler : ABaseBannersAdHandler() {

    override val adFormat: AdFormat = AdFormat.Banner

    override fun getAdUnitInternal(mediationManager: AMediationManager, adUnitId: String): ABaseMediationAdBanner =
        mediationManager.getBannerAd(adUnitId, this) as ABaseMediationAdBanner
}
