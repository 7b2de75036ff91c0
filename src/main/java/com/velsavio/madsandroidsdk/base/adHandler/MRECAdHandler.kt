/*
 * Handler for the MREC format. It asks the mediation manager's getMRECAd for the unit of an ad
 * unit id, passing itself along, and casts the result to ABaseMediationAdBanner.
 */
package com.velsavio.madsandroidsdk.base.adHandler

import com.velsavio.madsandroidsdk.base.AdFormat
import com.velsavio.madsandroidsdk.base.interfaces.ABaseBannersAdHandler
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAdBanner
import com.velsavio.madsandroidsdk.base.manager.AMediationManager

object MRECAdHandler : ABaseBannersAdHandler() {

    override val adFormat: AdFormat = AdFormat.MREC

    override fun getAdUnitInternal(mediationManager: AMediationManager, adUnitId: String): ABaseMediationAdBanner =
        mediationManager.getMRECAd(adUnitId, this) as ABaseMediationAdBanner
}
