/*
 * Adapts the generic ad handler to banners, which use a single ad unit held in bannerAd. Load,
 * show, destroy and visibility changes are wrapped in singleTaskBlock. Listener notifications are
 * wrapped in sendCallback and sent to adEventListener. addAdUnit and resetAdUnits keep bannerAd in
 * step with the base handler's units. Generic load and show parameters are converted to their
 * banner forms before dispatch.
 */
package com.velsavio.madsandroidsdk.base.interfaces

import android.util.Size
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener
import com.velsavio.madsandroidsdk.base.listener.IMediationAdEventListener
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters
import com.velsavio.madsandroidsdk.parameters.AdShowParameters
import com.velsavio.madsandroidsdk.parameters.BannerLoadParameters
import com.velsavio.madsandroidsdk.parameters.BannerShowParameters
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel

abstract class ABaseBannersAdHandler : ABaseAdHandler<ABaseMediationAdBanner>(),
    IBaseBannerAdHandler, IMediationAdBannerEventListener {
    /**
     * Holds the last unit passed to addAdUnit. It becomes null when that unit is not a banner, or
     * after resetAdUnits.
     */
    private var bannerAd: ABaseMediationAdBanner? = null

    final override fun getAllAdUnitIds(): List<String> { //Banners only have one AdUnitId
        val allAdUnitIds = super.getAllAdUnitIds()
        // Keeps only the first id, so [a, b, c] becomes [a]. Lists with zero or one id pass
        // through unchanged.
        return if (allAdUnitIds.isNotEmpty() && allAdUnitIds.size != 1) allAdUnitIds.subList(0, 1) else allAdUnitIds
    }

    /**
     * Both flags are ignored. The single banner is returned whether or not it has loaded.
     */
    final override fun getBestAdAvailable(includePostBid : Boolean, logs : Boolean) : ABaseMediationAd? {
        return bannerAd
    }

    final override fun addAdUnit(baseAd: ABaseMediationAd) {
        super.addAdUnit(baseAd)
        // The base handler still records a non-banner unit, but the safe cast leaves bannerAd null
        // for it.
        bannerAd = baseAd as? ABaseMediationAdBanner
    }

    final override fun getBannerViewSize(): Size {
        // Without a banner the size is Size(0, 0).
        return bannerAd?.bannerSize ?: Size(0, 0)
    }

    final override fun loadAd(loadParameters: BannerLoadParameters) {
        singleTaskBlock { loadBanner(loadParameters) }
    }
    private fun loadBanner(loadParameters: BannerLoadParameters) {
        val banner = bannerAd
        // An already active banner is reported as loaded again without a new load.
        if(banner != null && banner.isActive) {
            sendCallback { notifyAdLoadedBanner(banner) }
            return
        }

        // When canLoadAd returns false, this method ends with no callback of its own.
        if(!canLoadAd()) return

        // Read again, since canLoadAd builds the unit on the first load.
        val preparedBanner = bannerAd
        // If there is still no unit, the failure is reported with an empty MediationAdInfo.
        if(preparedBanner == null) {
            sendCallback { notifyLoadFailedNoAdUnit() }
            return
        }

        MediationUtils.log(LogLevel.DEBUG,"$adFormat - Ad Handler - Started loading the Banner")
        preparedBanner.loadAd(loadParameters)
    }

    final override fun loadAd(loadParameters: AAdLoadParameters) {
        loadAd(BannerLoadParameters.getBannerParameterFromAdLoadParameter(loadParameters))
    }

    private fun notifyAdLoadedBanner(banner: ABaseMediationAdBanner) {
        adEventListener?.onAdLoaded(banner.currentAdInfo)
    }

    final override fun showAd(showParameters : BannerShowParameters) {
        singleTaskBlock { showAdParam(showParameters) }
    }
    private fun showAdParam(showParameters : BannerShowParameters) {
        val banner = bannerAd
        if(banner == null) {
            // Without a banner, the show failure carries an empty MediationAdInfo and the caller's
            // entry point.
            onAdShowFailed(
                MediationAdInfo(),
                "$adFormat - Ad Handler - No AdUnitId available to shown.",
                showParameters.entryPointId
            )
            return
        }

        banner.showAd(showParameters)
    }

    final override fun showAd(showParameters: AdShowParameters) {
        showAd(BannerShowParameters.getBannerParameterFromAdShowParameter(showParameters))
    }

    final override fun destroyAd() { singleTaskBlock { destroyBanner() } }
    private fun destroyBanner() {
        // Destroying keeps the bannerAd reference; only resetAdUnits clears it.
        bannerAd?.destroyAd()
    }

    final override fun resetAdUnits() {
        super.resetAdUnits()
        bannerAd = null
    }

    /**
     * The getter reads bannerAd directly and returns false when there is no banner. The setter
     * goes through singleTaskBlock and does nothing without a banner.
     */
    final override var isVisible: Boolean
        get() = bannerAd?.isVisible ?: false
        set(visibility) {
            singleTaskBlock { applyVisibility(visibility) }
        }
    private fun applyVisibility(visibility : Boolean) {
        bannerAd?.isVisible = visibility
    }

    /**
     * For banners, showing is the same as being visible.
     */
    final override val isShowing: Boolean
        get() = isVisible

    final override val isLoading: Boolean
        get() = bannerAd?.isLoading ?: false
    final override val isActive: Boolean
        get() = bannerAd?.isActive ?: false

    final override fun onAdLoaded(adInfo: MediationAdInfo) {
        sendCallback { notifyAdLoaded(adInfo) }
    }
    final override fun onAdLoadFailed(adInfo: MediationAdInfo, error: String) {
        sendCallback { notifyAdLoadFailed(adInfo, error) }
    }

    private fun notifyAdLoaded(adInfo: MediationAdInfo) {
        adEventListener?.onAdLoaded(adInfo)
    }
    private fun notifyAdLoadFailed(adInfo: MediationAdInfo, error: String) {
        adEventListener?.onAdLoadFailed(adInfo, error)
    }

    final override fun onAdExpanded(adInfo: MediationAdInfo, entryPointId: String) {
        sendCallback { notifyAdExpanded(adInfo, entryPointId) }
    }
    /**
     * Expand and collapse events reach the listener only if it implements
     * IMediationAdBannerEventListener; otherwise they are dropped.
     */
    private fun notifyAdExpanded(adInfo: MediationAdInfo, entryPointId: String) {
        (adEventListener as? IMediationAdBannerEventListener)?.onAdExpanded(adInfo, entryPointId)
    }

    final override fun onAdCollapsed(adInfo: MediationAdInfo, entryPointId: String) {
        sendCallback { notifyAdCollapsed(adInfo, entryPointId) }
    }
    private fun notifyAdCollapsed(adInfo: MediationAdInfo, entryPointId: String) {
        (adEventListener as? IMediationAdBannerEventListener)?.onAdCollapsed(adInfo, entryPointId)
    }

    private fun notifyLoadFailedNoAdUnit() {
        adEventListener?.onAdLoadFailed(MediationAdInfo(), "$adFormat - Ad Handler - No AdUnitId available to be loaded.")
    }
}
