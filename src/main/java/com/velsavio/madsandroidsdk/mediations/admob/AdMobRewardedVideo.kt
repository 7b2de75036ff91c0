/*
 * Loads and shows AdMob rewarded video for one ad unit, either by taking an ad from AdMob's
 * preloader or through a regular load on the main thread. mediationLoadAd first clears rewardedAd
 * and then picks one of the two paths using the manager's preload setting. The preload path
 * reports onAdLoaded or onAdLoadFailed itself. Readiness means only that rewardedAd is non-null,
 * and destroy clears it on the main thread.
 */
package com.velsavio.madsandroidsdk.mediations.admob

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdPreloader
import com.velsavio.madsandroidsdk.base.AMediationAdRewardedVideo
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAdMobAmazonBaseAd
import com.velsavio.madsandroidsdk.base.listener.IMediationAdRewardedVideoEventListener
import com.velsavio.madsandroidsdk.base.manager.AMediationManager
import com.velsavio.madsandroidsdk.config.Configs
import com.velsavio.madsandroidsdk.mediation.CoroutineStateMachine
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters
import com.velsavio.madsandroidsdk.parameters.AdShowParameters
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class AdMobRewardedVideo(adUnitId: String, iMediationAdRewardedVideoEventListener: IMediationAdRewardedVideoEventListener) : AMediationAdRewardedVideo(adUnitId, iMediationAdRewardedVideoEventListener) {

    /**
     * Set by the preload path or by the regular load; a non-null value is what isMediationAdReady
     * reports.
     */
    @JvmField var rewardedAd: RewardedAd? = null

    private val adMobManager: AdMobMediationManager = AdMobMediationManager

    /**
     * Resolved once when the object is built; it is null when the manager has no amazonManager or
     * when the ad found is not an IAdMobAmazonBaseAd.
     */
    val amazonAd: IAdMobAmazonBaseAd? = Configs.getAmazonAdUnitId(adUnitId).let { amazonAdUnitId ->
        adMobManager.amazonManager?.getAmazonRewardedVideoAd(amazonAdUnitId)
    } as? IAdMobAmazonBaseAd

    val rewardedLoadListener = RewardedLoadCallback(this, 0)

    val rewardedShowListener = FullScreenCallback(this, 1)

    val loadCallback = AdMobEventListener(this)

    val dismissCallback = AdMobEventListener(this)

    // Takes the ad from the AdMob preloader, waiting up to the configured timeout when none is available yet.
    suspend fun loadPreloadedAd() {
        // If no ad is ready yet, a deferred is registered with the manager and awaited up to the
        // configured timeout. A timeout gives null, and both null and false count as not
        // available.
        var isAdAvailable = RewardedAdPreloader.isAdAvailable(adUnitId)
        if (!isAdAvailable) {
            val preloadDeferred = CompletableDeferred<Boolean>()
            adMobManager.waitForPreload(adUnitId, preloadDeferred)
            val preloadTimeout = Configs.getPreloadTimeout(adUnitId)
            isAdAvailable = withTimeoutOrNull(preloadTimeout) { preloadDeferred.await() } == true
        }
        if (isAdAvailable) {
            // pollAd can still return null after availability was reported, and that case ends in
            // the load failure below.
            val preloadedRewardedAd = RewardedAdPreloader.pollAd(adUnitId)
            if (preloadedRewardedAd != null) {
                MediationUtils.log(LogLevel.DEBUG, "RewardedVideo - Loading - AdMob - Ad retrieved from preloaded poll.")
                rewardedAd = preloadedRewardedAd
                val responseInfo = preloadedRewardedAd.responseInfo
                val adInfo = if (responseInfo != null) {
                    val adapterClassName = responseInfo.mediationAdapterClassName
                    // For Amazon adapter names, only a lowercase "admob" is removed, since the
                    // replace is case-sensitive, so a name containing "AdMob" keeps it.
                    val networkName = if (!adapterClassName.isNullOrEmpty() && adapterClassName.contains("amazon", ignoreCase = true)) {
                        adapterClassName.replace("admob", "", ignoreCase = false)
                    } else {
                        adapterClassName
                    }
                    MediationAdInfo(this, networkName, responseInfo.loadedAdapterResponseInfo?.adSourceId)
                } else {
                    // Without response info, the ad is reported as loaded with no network name or
                    // source id.
                    MediationAdInfo(this)
                }
                onAdLoaded(adInfo)
                return
            }
        }
        onAdLoadFailed(MediationAdInfo(this), "RewardedVideo - Loading - No Ad available in AdMob preloaded poll.")
    }

    override fun getMediationManager(): AMediationManager = adMobManager

    override fun isMediationAdReady(): Boolean {
        return rewardedAd != null
    }

    override suspend fun mediationDestroyAd() {
        withContext(Dispatchers.Main) {
            // The full-screen callback is detached before the reference is dropped, on the main
            // thread.
            rewardedAd?.fullScreenContentCallback = null
            rewardedAd = null
        }
    }

    override suspend fun mediationLoadAd(context: Context, parameters: AAdLoadParameters) {
        // Cleared first so that a failed or pending load never leaves the previous ad looking
        // ready.
        rewardedAd = null
        if (adMobManager.isPreloadEnabled(adFormat, adUnitId)) {
            loadPreloadedAd()
            return
        }

        // The regular load runs on the main thread, with the rdp extra and the Amazon bid.
        withContext(Dispatchers.Main, CoroutineStateMachine(this@AdMobRewardedVideo, context, null, 2))
    }

    override suspend fun mediationShowAd(activity: Activity, parameters: AdShowParameters) {
        // The show listener, the paid-event listener and the server-side verification options are
        // attached before show; with no ad loaded the show fails.
        withContext(Dispatchers.Main, AdMobCoroutineTask(this@AdMobRewardedVideo, parameters, activity))
    }
}
