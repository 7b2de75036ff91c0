/*
 * Serves one banner slot through either AdMob or AppLovin MAX, chosen by adType. In init, 1 picks
 * the MAX listener, paid listener and Amazon ad unit id, and any other value picks the AdMob
 * manager, listener, paid listener and Amazon banner. The other methods branch on adType again,
 * sending 0 to AdMob code and every other value to MAX. A load builds or reuses the platform view,
 * attaches the listeners kept from init, adds the view to the activity and starts the request,
 * sometimes after an Amazon bid; destroy detaches the listeners and drops the view. The size
 * helpers return dp sizes, which getCalculatedBannerSizeInPixels turns into pixels.
 */
package com.velsavio.madsandroidsdk.mediations.admob

import android.app.Activity
import android.os.Bundle
import android.util.Size
import android.view.View
import android.view.ViewGroup
import ads.bridge.FunctionDispatcher
import androidx.media3.exoplayer.analytics.a_2
import app.serial.SdkUtils
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewConfiguration
import com.applovin.mediation.ads.MaxAdView
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.ironsource.adapters.applovin.b_2
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAdMobAmazonBanner
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAmazonBanner
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAppLovinAmazonBanner
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAdBanner
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener
import com.velsavio.madsandroidsdk.base.manager.AMediationManager
import com.velsavio.madsandroidsdk.config.Configs
import com.velsavio.madsandroidsdk.mediations.applovin.AppLovinBannerListener
import com.velsavio.madsandroidsdk.mediations.applovin.AppLovinMediationManager
import com.velsavio.madsandroidsdk.parameters.BannerLoadParameters
import com.velsavio.madsandroidsdk.utils.BannerDefaults
import com.velsavio.madsandroidsdk.utils.BannerSizeType
import com.velsavio.madsandroidsdk.utils.BannerUtils
import com.velsavio.madsandroidsdk.utils.BannerUtils.Companion.dpToPx
import com.velsavio.madsandroidsdk.utils.BannerUtils.Companion.pxToDp
import kotlin.math.roundToInt

/**
 * Subclasses supply maxAdFormat; adUnitId and adFormat are read from ABaseMediationAdBanner.
 */
abstract class AdMobBannerAd(adUnitId: String, listener: IMediationAdBannerEventListener, private val adType: Int) : ABaseMediationAdBanner(adUnitId, listener) {

    /**
     * Holds an AdView on the AdMob path and a MaxAdView on the MAX path; it is null before the
     * first load and after destroyBannerAd.
     */
    override var bannerView: View? = null
    // AdMob: the mediation manager; AppLovin: the Amazon banner ad unit id.
    private val managerOrAmazonAdUnitId: Any?
    private var amazonBanner: IAmazonBanner? = null
    /**
     * Holds an AppLovinBannerListener or an AdListenerAdapter, depending on the init branch.
     * mediationLoadAd casts it back, so those casts hold only while the same adType chooses both
     * the listener here and the branch there.
     */
    private val bannerAdListener: Any
    /**
     * Holds an a_2 on the MAX branch of init and a b_2 on the other one, and is cast back to that
     * type when a load starts.
     */
    private val paidEventListener: Any

    /**
     * Used to build the MaxAdView and to get the adaptive height in calculateBannerSize.
     */
    abstract val maxAdFormat: MaxAdFormat

    init {
        when(adType) {
            1 -> {
                // Tablets use the leaderboard Amazon unit and other devices the banner unit. The
                // id is kept as a String and looked up in the Amazon manager only when the first
                // MaxAdView is created.
                managerOrAmazonAdUnitId = if (BannerUtils.isTablet()) Configs.getAmazonLeaderAdUnitId(adUnitId) else Configs.getAmazonBannerAdUnitId(adUnitId)
                bannerAdListener = AppLovinBannerListener(this, adUnitId)
                paidEventListener = a_2(25, this, adUnitId)
            }
            else -> {
                val manager = AdMobMediationManager
                managerOrAmazonAdUnitId = manager
                val amazonAdUnitId = if (BannerUtils.isTablet()) Configs.getAmazonLeaderAdUnitId(adUnitId) else Configs.getAmazonBannerAdUnitId(adUnitId)
                // The AdMob path resolves its Amazon banner once, here; it stays null when the
                // manager has no amazonManager or when the result is not an IAdMobAmazonBanner.
                amazonBanner = manager.amazonManager?.getAmazonBannerAd(amazonAdUnitId) as? IAdMobAmazonBanner
                bannerAdListener = AdListenerAdapter(this, 0)
                paidEventListener = b_2(this, 2)
            }
        }
    }

    override fun getCalculatedBannerSizeInPixels(activity: Activity, loadParameters: BannerLoadParameters): Size {
        return when(adType){
            0 -> {
                val adSize = getAdSize(activity, loadParameters)
                // Each positive dp dimension of the AdMob size goes through dpToPx; a non-positive
                // width becomes -1 and a non-positive height becomes -2.
                val adWidth = if (adSize.width > 0) adSize.width.dpToPx() else -1
                val adHeight = if (adSize.height > 0) adSize.height.dpToPx() else -2
                Size(adWidth, adHeight)
            } else -> {
            val adSizeIn = calculateBannerSize(activity, loadParameters)
            val adWidthIn = if (adSizeIn.width > 0) adSizeIn.width.dpToPx() else -1
            // Unlike the AdMob branch, the height is converted with no positivity check, so
            // whatever the adaptive height is goes straight through dpToPx.
            val adHeightIn = adSizeIn.height.dpToPx()
            Size(adWidthIn, adHeightIn)
            }
        }
    }

    // Banner size in dp for AppLovin; -1 width when no adaptive width is given.
    open fun calculateBannerSize(activity: Activity, loadParameters: BannerLoadParameters): Size {
        // STANDARD returns the default dp size unchanged; only the adaptive case clamps the width.
        val bannerDefaultSize = BannerUtils.getBannerDefaultSize(activity, adFormat)
        if (loadParameters.bannerSizeType == BannerSizeType.STANDARD) {
            return Size(bannerDefaultSize.width, bannerDefaultSize.height)
        }
        val bannerAdaptiveWidth = loadParameters.bannerAdaptiveWidth
        // Rounds the requested width and clamps it between the default width and the display width
        // in dp: with a default of 320 and a display of 411, 250.4 gives 320, 380.4 gives 380 and
        // 500 gives 411. A width of 0 or less gives -1.
        val adWidth = if (bannerAdaptiveWidth > 0f) {
            val newWidth = bannerAdaptiveWidth.roundToInt()
            val maxWidth = BannerUtils.getDisplayWidthInPixels().pxToDp()
            if (newWidth < bannerDefaultSize.width) {
                bannerDefaultSize.width
            } else if (newWidth > maxWidth) {
                maxWidth
            } else {
                newWidth
            }
        } else {
            -1
        }
        // MAX computes the height for the chosen width, so the height always follows the clamped
        // width.
        val adHeight = maxAdFormat.getAdaptiveSize(adWidth, activity).height
        return Size(adWidth, adHeight)
    }

    open fun getAdSize(activity: Activity, loadParameters: BannerLoadParameters): AdSize {
        val bannerDefaultSize = BannerUtils.getBannerDefaultSize(activity, adFormat)
        if (loadParameters.bannerSizeType == BannerSizeType.STANDARD) {
            // The when has no else, so it must cover every BannerDefaults value to compile.
            return when (bannerDefaultSize) {
                BannerDefaults.LEADERBOARD -> AdSize.LEADERBOARD
                BannerDefaults.BANNER -> AdSize.BANNER
                BannerDefaults.MREC -> AdSize.MEDIUM_RECTANGLE
            }
        }
        // Starts from the full display width, which is kept when no adaptive width is given or
        // when the requested width is larger than the display.
        var adWidth = BannerUtils.getDisplayWidthInPixels().pxToDp()
        val bannerAdaptiveWidth = loadParameters.bannerAdaptiveWidth
        if (bannerAdaptiveWidth > 0f) {
            val newWidth: Int = bannerAdaptiveWidth.roundToInt()
            // The tests use the unrounded width: with a default of 320 and a display of 411, 300.6
            // gives 320, 380.4 gives 380, and 500 or 0 keep 411.
            if (bannerAdaptiveWidth < bannerDefaultSize.width) {
                adWidth = bannerDefaultSize.width
            } else if (!(bannerAdaptiveWidth > adWidth)) {
                adWidth = newWidth
            }
        }
        // The final width goes to AdMob's large anchored adaptive size, so the height is AdMob's
        // choice for that width.
        return AdSize.getLargeAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    override fun getMediationManager(): AMediationManager {
        return when(adType) {
            0,
            -> {
                // Works because init stores AdMobMediationManager in this field on every branch
                // other than 1.
                managerOrAmazonAdUnitId as AdMobMediationManager
            }
            else -> {
                AppLovinMediationManager
            }
        }
    }

    override fun mediationLoadAd(activity: Activity, bannerLoadParameters: BannerLoadParameters) {
        when(adType) {
            0,
            -> {
                // Each AdMob load creates a new AdView and sets its size, unit id and listeners on
                // it before loadAd.
                AdView(activity).apply {
                    setAdSize(this@AdMobBannerAd.getAdSize(activity, bannerLoadParameters))
                    addViewToActivity(activity, this, bannerLoadParameters)
                    adUnitId = this@AdMobBannerAd.adUnitId
                    adListener = bannerAdListener as AdListenerAdapter
                    onPaidEventListener = paidEventListener as b_2
                    val bundle = Bundle()
                    // The "rdp" flag is added only when the cached do-not-sell flag is exactly true.
                    // Null or false sends an empty extras bundle.
                    if (SdkUtils.cachedBoolean == true){
                        bundle.putInt("rdp", 1)
                    }

                    val adBuilder: AdRequest.Builder = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)

                    // let the Amazon banner update the request
                    val bannerSizeConfiguration = BannerUtils.getBannerDefaultSize(activity, this@AdMobBannerAd.adFormat)
                    // The Amazon banner gets the builder plus the default banner size. If there is
                    // no Amazon banner, or its result is not an AdRequest.Builder, the plain
                    // builder carrying the rdp extras is used instead.
                    val amazonRequest = (amazonBanner as IAdMobAmazonBanner?)?.setAdMobRequest(adBuilder, bannerSizeConfiguration.width, bannerSizeConfiguration.height) as? AdRequest.Builder
                    loadAd((amazonRequest ?: adBuilder).build())
                    // bannerView is assigned only after loadAd has been called on the new view.
                    bannerView = this
                }
            }
            else -> {
                // The MAX view is created once and reused on later loads until destroyBannerAd
                // clears it.
                var currentView = bannerView as MaxAdView?
                if (currentView == null) {
                    // Only ADAPTIVE requests get an anchored configuration, and its width is set
                    // only when calculateBannerSize returns a positive width. STANDARD passes a
                    // null configuration.
                    val adaptiveAdViewConfig = if (bannerLoadParameters.bannerSizeType == BannerSizeType.ADAPTIVE) {
                        MaxAdViewConfiguration.builder()
                            .setAdaptiveType(MaxAdViewConfiguration.AdaptiveType.ANCHORED)
                            .apply {
                                val bannerSize = calculateBannerSize(activity, bannerLoadParameters)
                                if (bannerSize.width > 0) {
                                    setAdaptiveWidth(bannerSize.width)
                                }
                            }
                            .build()
                    } else null
                    currentView = MaxAdView(adUnitId, maxAdFormat, adaptiveAdViewConfig)
                    bannerView = currentView

                    // The Amazon banner is looked up only when a view is created, so it stays
                    // fixed until destroyBannerAd sets it to null.
                    amazonBanner = AppLovinMediationManager.amazonManager?.getAmazonBannerAd(managerOrAmazonAdUnitId as String?) as? IAppLovinAmazonBanner
                }
                val maxAdView: MaxAdView = currentView

                // The listeners are set again on every load, including loads that reuse the view.
                maxAdView.setListener(bannerAdListener as AppLovinBannerListener)
                maxAdView.setRevenueListener(paidEventListener as a_2)

                addViewToActivity(activity, maxAdView, bannerLoadParameters)
                val appLovinAmazonBanner = amazonBanner as IAppLovinAmazonBanner?
                if (appLovinAmazonBanner != null) {
                    val bannerSizeConfiguration = BannerUtils.getBannerDefaultSize(activity, adFormat)
                    // The MAX load starts only inside this callback, with the Amazon response (or
                    // error) passed as a local extra parameter.
                    appLovinAmazonBanner.loadAd(activity, bannerSizeConfiguration.width, bannerSizeConfiguration.height, FunctionDispatcher(maxAdView, 3))
                } else {
                    // With no Amazon banner, the MAX request starts right away.
                    maxAdView.loadAd()
                }
            }
        }
    }

    override fun destroyBannerAd() {
        when(adType) {
            0,
            -> {
                val adView = bannerView as AdView?
                if (adView != null) {
                    // The paid-event listener is removed before destroy, and bannerView is cleared
                    // so the next load builds a new AdView.
                    adView.onPaidEventListener = null
                    adView.destroy()
                    bannerView = null
                }
            }
            else -> {
                // The Amazon banner is dropped so that the next MAX load looks it up again
                // together with the new view.
                amazonBanner = null
                (bannerView as MaxAdView?)?.also { adView ->
                    adView.setRevenueListener(null)
                    adView.setListener(null)
                    adView.destroy()
                    bannerView = null
                }
            }
        }
    }

    /**
     * The AdMob path ignores this call. On MAX, a null bannerView means the value is not applied
     * at all, so a call made before the first load has no effect.
     */
    override fun setRefreshTimeInSeconds(seconds: Int) {
        when(adType) {
            0,
            -> {
            }
            else -> {
                (bannerView as MaxAdView?)?.setExtraParameter("ad_refresh_seconds", seconds.toString())
            }
        }
    }

    /**
     * On MAX this starts auto refresh and also loads straight away; the AdMob path and a null view
     * do nothing.
     */
    override fun startAutoRefresh() {
        when(adType) {
            0,
            -> {
            }
            else -> {
                (bannerView as MaxAdView?)?.startAutoRefresh()
                (bannerView as MaxAdView?)?.loadAd()
            }
        }
    }

    /**
     * On MAX the immediate-pause extra parameter is set before auto refresh stops; the AdMob path
     * does nothing.
     */
    override fun stopAutoRefresh() {
        when(adType) {
            0,
            -> {
            }
            else -> {
                (bannerView as MaxAdView?)?.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
                (bannerView as MaxAdView?)?.stopAutoRefresh()
            }
        }
    }
}
