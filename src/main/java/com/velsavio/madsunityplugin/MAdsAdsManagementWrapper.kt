/*
 * Unity calls load, show, visibility and destroy methods, which forward to four handlers from
 * MAdsSDK, one per format, each made on first use. Each handler is built with a FormatListener
 * bound to its format, which turns SDK events into callback calls carrying the format id. Banner
 * and MREC calls share helpers that turn Unity's integer ids into size types and positions,
 * falling back to defaults. getInstance returns one shared wrapper. createInstance and the factory
 * make separate wrappers, each with its own handler fields.
 */
package com.velsavio.madsunityplugin

import com.velsavio.madsandroidsdk.MAdsSDK
import com.velsavio.madsandroidsdk.base.AdFormat
import com.velsavio.madsandroidsdk.base.ImpressionData
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.Reward
import com.velsavio.madsandroidsdk.base.interfaces.ABaseBannersAdHandler
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener
import com.velsavio.madsandroidsdk.base.listener.IMediationAdRewardedVideoEventListener
import com.velsavio.madsandroidsdk.parameters.AdShowParameters
import com.velsavio.madsandroidsdk.parameters.BannerLoadParameters
import com.velsavio.madsandroidsdk.parameters.BannerShowParameters
import com.velsavio.madsandroidsdk.utils.BannerPosition
import com.velsavio.madsandroidsdk.utils.BannerSizeType
import com.velsavio.madsunityplugin.utils.MAdsSDKWrapperUtils

/**
 * The plugin's ad-management wrapper: one shared instance, and a factory that makes new ones, each
 * made on first request. Unity's ad calls go to one handler per format, made on first use, whose
 * events reach callback with the format's id.
 */
@Suppress("unused")
class MAdsAdsManagementWrapper {

    /**
     * Read at each event; events that arrive while it is null are dropped.
     */
    var callback: MAdsAdsManagementCallback? = null

    /**
     * by lazy is synchronized by default, so concurrent first calls still make one handler per
     * wrapper.
     */
    private val interstitialHandler by lazy { MAdsSDK.getInterstitialAdHandler(FormatListener(AdFormat.Interstitial)) }
    private val rewardedVideoHandler by lazy { MAdsSDK.getRewardedVideoAdHandler(FormatListener(AdFormat.RewardedVideo)) }
    /**
     * Made on first touch by any method, including destroy and visibility calls. For example,
     * destroyBanner before any loadBanner first asks MAdsSDK for a banner handler and then
     * destroys it.
     */
    private val bannerHandler by lazy { MAdsSDK.getBannerAdHandler(FormatListener(AdFormat.Banner)) }
    private val mrecHandler by lazy { MAdsSDK.getMRECAdHandler(FormatListener(AdFormat.MREC)) }

    /**
     * Full-screen loads take no parameters from Unity.
     */
    fun loadInterstitial() = interstitialHandler.loadAd()

    fun loadRewardedVideo() = rewardedVideoHandler.loadAd()

    fun loadBanner(sizeTypeId: Int) = loadBannerAd(bannerHandler, sizeTypeId)

    fun loadMREC(sizeTypeId: Int) = loadBannerAd(mrecHandler, sizeTypeId)

    /**
     * A null entry point id goes to the builder as it is.
     */
    fun showInterstitial(entryPointId: String?) =
        interstitialHandler.showAd(AdShowParameters.Builder().setEntryPointId(entryPointId).build())

    /**
     * rewardToken goes to the builder as given, null included.
     */
    fun showRewardedVideo(entryPointId: String?, rewardToken: Map<String, String>?) =
        rewardedVideoHandler.showAd(AdShowParameters.Builder().setEntryPointId(entryPointId).setRewardToken(rewardToken).build())

    fun showBanner(entryPointId: String?, positionId: Int, offsetX: Float, offsetY: Float) =
        showBannerAd(bannerHandler, entryPointId, positionId, offsetX, offsetY)

    fun showMREC(entryPointId: String?, positionId: Int, offsetX: Float, offsetY: Float) =
        showBannerAd(mrecHandler, entryPointId, positionId, offsetX, offsetY)

    // Hides (false) or shows again (true) a banner already shown.
    fun setBannerVisible(visible: Boolean) { bannerHandler.isVisible = visible }

    /**
     * Works like setBannerVisible, for the MREC handler.
     */
    fun setMRECVisible(visible: Boolean) { mrecHandler.isVisible = visible }

    /**
     * Touches the lazy handler too, so it may create one only to destroy it.
     */
    fun destroyInterstitial() = interstitialHandler.destroyAd()

    fun destroyRewardedVideo() = rewardedVideoHandler.destroyAd()

    fun destroyBanner() = bannerHandler.destroyAd()

    fun destroyMREC() = mrecHandler.destroyAd()

    // An unknown size type id loads the default size type.
    private fun loadBannerAd(handler: ABaseBannersAdHandler, sizeTypeId: Int) {
        // For instance, an id that the utils do not map gives STANDARD.
        val sizeType = MAdsSDKWrapperUtils.getBannerSizeType(sizeTypeId) ?: BannerSizeType.defaultBannerSizeType
        handler.loadAd(BannerLoadParameters.Builder().setBannerSizeType(sizeType).build())
    }

    // An unknown position id shows at the default position.
    private fun showBannerAd(handler: ABaseBannersAdHandler, entryPointId: String?, positionId: Int, offsetX: Float, offsetY: Float) {
        // An unmapped id gives BOTTOM_CENTER_HORIZONTAL; the offsets go to the builder as given.
        val position = MAdsSDKWrapperUtils.getBannerPositionfromId(positionId) ?: BannerPosition.defaultBannerPosition
        handler.showAd(BannerShowParameters.Builder().setEntryPointId(entryPointId).setBannerPosition(position).setBannerOffset(offsetX, offsetY).build())
    }

    /**
     * Hands each SDK event of one format to callback with the format's id.
     */
    private inner class FormatListener(adFormat: AdFormat) : IMediationAdRewardedVideoEventListener, IMediationAdBannerEventListener {
        /**
         * Computed once, when the listener is built together with its handler.
         */
        private val adFormatId = MAdsSDKWrapperUtils.getAdFormatIdFromAdFormat(adFormat)

        /**
         * Each override forwards its own arguments unchanged, adding only adFormatId in front.
         */
        override fun onAdLoaded(adInfo: MediationAdInfo) { callback?.onAdLoaded(adFormatId, adInfo) }
        override fun onAdLoadFailed(adInfo: MediationAdInfo, error: String) { callback?.onAdLoadFailed(adFormatId, adInfo, error) }
        override fun onAdShown(adInfo: MediationAdInfo, entryPointId: String) { callback?.onAdShown(adFormatId, adInfo, entryPointId) }
        override fun onAdShowFailed(adInfo: MediationAdInfo, error: String, entryPointId: String) {
            callback?.onAdShowFailed(adFormatId, adInfo, error, entryPointId)
        }
        override fun onAdClicked(adInfo: MediationAdInfo, entryPointId: String) { callback?.onAdClicked(adFormatId, adInfo, entryPointId) }
        override fun onAdDismissed(adInfo: MediationAdInfo, entryPointId: String) { callback?.onAdDismissed(adFormatId, adInfo, entryPointId) }
        override fun onAdImpressionRegistered(adInfo: MediationAdInfo, impressionData: ImpressionData, entryPointId: String) {
            callback?.onAdImpressionRegistered(adFormatId, adInfo, impressionData, entryPointId)
        }
        override fun onAdRewarded(adInfo: MediationAdInfo, reward: Reward, entryPointId: String) {
            callback?.onAdRewarded(adFormatId, adInfo, reward, entryPointId)
        }
        override fun onAdExpanded(adInfo: MediationAdInfo, entryPointId: String) { callback?.onAdExpanded(adFormatId, adInfo, entryPointId) }
        override fun onAdCollapsed(adInfo: MediationAdInfo, entryPointId: String) { callback?.onAdCollapsed(adFormatId, adInfo, entryPointId) }
    }

    companion object {
        /**
         * getInstance returns this one wrapper, made on its first call; its handlers are separate
         * from those of wrappers made by createInstance.
         */
        private val sharedInstance by lazy { createInstance() }
        private val sharedFactory by lazy { createFactory() }

        @JvmStatic
        fun createInstance(): MAdsAdsManagementWrapper = MAdsAdsManagementWrapper()

        @JvmStatic
        fun getInstance(): MAdsAdsManagementWrapper = sharedInstance

        /**
         * Each call returns a new lambda, and each call of that lambda makes a new wrapper.
         */
        @JvmStatic
        fun createFactory(): () -> MAdsAdsManagementWrapper = { createInstance() }

        /**
         * Returns the same lambda every time, but each call of it still makes a new wrapper.
         */
        @JvmStatic
        fun getFactory(): () -> MAdsAdsManagementWrapper = sharedFactory
    }
}
