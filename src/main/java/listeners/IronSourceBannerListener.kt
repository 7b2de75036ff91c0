/*
 * Forwards the LevelPlay events of one banner view to a single AbstractIronSourceBannerAd, one
 * callback each, and keeps no state of its own. Events that report LevelPlay info share one way of
 * building the ad info, while both failure callbacks convert LevelPlay's error through
 * StringUtils.
 */
package listeners

import app.tasks.StringUtils
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.mediations.ironsource.AbstractIronSourceBannerAd
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener

/**
 * Passes each LevelPlay banner callback to the wrapped banner or MREC, building a MediationAdInfo
 * from the network, ad unit name and revenue that LevelPlay reports.
 */
class IronSourceBannerListener(
    private val ad: AbstractIronSourceBannerAd
) : LevelPlayBannerAdViewListener {

    override fun onAdLoaded(info: LevelPlayAdInfo) {
        ad.onAdLoaded(MediationAdInfo(ad, info.adNetwork, info.adUnitName, info.revenue))
    }

    override fun onAdLoadFailed(error: LevelPlayAdError) {
        // A load failure brings no LevelPlayAdInfo, so the ad info holds only the ad.
        ad.onAdLoadFailed(MediationAdInfo(ad), StringUtils.createError(error))
    }

    override fun onAdDisplayed(info: LevelPlayAdInfo) {
        ad.onAdShown(MediationAdInfo(ad, info.adNetwork, info.adUnitName, info.revenue))
    }

    override fun onAdDisplayFailed(error: LevelPlayAdError, info: LevelPlayAdInfo) {
        // Unlike the other events, the info here is built by StringUtils.createAdInfo from the
        // whole LevelPlayAdInfo.
        ad.onAdShowFailed(StringUtils.createAdInfo(ad, info), StringUtils.createError(error))
    }

    override fun onAdClicked(info: LevelPlayAdInfo) {
        ad.onAdClicked(MediationAdInfo(ad, info.adNetwork, info.adUnitName, info.revenue))
    }

    override fun onAdExpanded(info: LevelPlayAdInfo) {
        ad.onAdExpanded(MediationAdInfo(ad, info.adNetwork, info.adUnitName, info.revenue))
    }

    override fun onAdCollapsed(info: LevelPlayAdInfo) {
        ad.onAdCollapsed(MediationAdInfo(ad, info.adNetwork, info.adUnitName, info.revenue))
    }
}
