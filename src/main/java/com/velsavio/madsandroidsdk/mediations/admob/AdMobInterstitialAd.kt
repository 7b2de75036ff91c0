/*
 * Adapts an AdMob interstitial to the mediation base class. Loading fills interstitialAd either
 * from the AdMob preloader or through a state machine run on the main dispatcher. Readiness is
 * simply whether that field is non-null. The callback objects are built once per instance with
 * this as owner, so the events they receive come back to this ad. Results are reported through
 * base hooks such as onAdLoaded and onAdLoadFailed. Showing and destroying also switch to the main
 * dispatcher before running their work objects.
 */
package com.velsavio.madsandroidsdk.mediations.admob

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdPreloader
import com.ironsource.adapters.applovin.b_2
import com.velsavio.madsandroidsdk.base.AMediationAdInterstitial
import com.velsavio.madsandroidsdk.base.AdFormat
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAdMobAmazonBaseAd
import com.velsavio.madsandroidsdk.base.listener.IMediationAdEventListener
import com.velsavio.madsandroidsdk.base.manager.AMediationManager
import com.velsavio.madsandroidsdk.config.Configs
import com.velsavio.madsandroidsdk.mediation.CoroutineStateMachine
import com.velsavio.madsandroidsdk.mediation.SdkInitCoroutine
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters
import com.velsavio.madsandroidsdk.parameters.AdShowParameters
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import app.flows.BackgroundTask
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class AdMobInterstitialAd(
    adUnitId: String,
    listener: IMediationAdEventListener
) : AMediationAdInterstitial(adUnitId, listener) {

    /**
     * Set only after a successful load and cleared at the start of every mediationLoadAd call, so
     * isMediationAdReady reports false while a new load is in flight.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    /**
     * Null when the manager has no Amazon manager or the returned object is not an
     * IAdMobAmazonBaseAd, because the safe cast yields null instead of throwing.
     */
    val amazonAd : IAdMobAmazonBaseAd? =
        AdMobMediationManager.amazonManager?.getAmazonInterstitialAd(Configs.getAmazonAdUnitId(adUnitId)) as? IAdMobAmazonBaseAd
    val adLoadCallback = InterstitialLoadCallbackAdapter(this, 0)
    /**
     * Type 0 routes every FullScreenCallback event to its AdMobInterstitialAd branch, which casts
     * this owner back and reads interstitialAd at event time.
     */
    val fullScreenCallback = FullScreenCallback(this, 0)
    val impressionCallback = b_2(this, 3)

    override fun isMediationAdReady(): Boolean = interstitialAd != null

    suspend fun loadPreloadedAd() {
        var isReady = InterstitialAdPreloader.isAdAvailable(adUnitId)

        if (!isReady) {
            // Wait for the preloader to signal availability, up to the configured timeout
            val signal = CompletableDeferred<Boolean>()
            // The manager is handed the deferred so that it can complete it once the preloader
            // reports this ad unit.
            AdMobMediationManager.waitForPreload(adUnitId, signal)

            val timeout = Configs.getPreloadTimeout(adUnitId)
            // withTimeoutOrNull yields null on timeout, and comparing with true folds both null
            // and a false completion into not ready.
            isReady = withTimeoutOrNull(timeout) { signal.await() } == true
        }

        if (isReady) {
            // Polling can still return null after availability was signalled, so the null branch
            // reports a load failure with the same message as the not-ready path.
            val preloadedAd = InterstitialAdPreloader.pollAd(adUnitId)
            if (preloadedAd != null) {
                MediationUtils.log(LogLevel.DEBUG,"Interstitial - Loading - AdMob - Ad retrieved from preloaded poll.")
                interstitialAd = preloadedAd
                // When the polled ad has no response info, the load is reported with a
                // MediationAdInfo built from this alone.
                onAdLoaded( preloadedAd.responseInfo?.let { rI ->
                    var mediationAdapter = rI.mediationAdapterClassName
                    // An adapter name that contains amazon in any case loses every lowercase
                    // admob, so "amazonadmob" becomes "amazon". "AmazonAdMob" stays unchanged,
                    // because contains ignores case and replace does not.
                    if (!mediationAdapter.isNullOrEmpty() && mediationAdapter.contains(
                            "amazon",
                            ignoreCase = true
                        )
                    ) {
                        mediationAdapter = mediationAdapter.replace("admob", "")
                    }
                    MediationAdInfo(
                        this,
                        mediationAdapter,
                        rI.loadedAdapterResponseInfo?.adSourceId
                    )
                } ?: MediationAdInfo(this))
            } else {
                onAdLoadFailed(
                    MediationAdInfo(this),
                    "Interstitial - Loading - No Ad available in AdMob preloaded poll."
                )
            }
        } else {
            onAdLoadFailed(MediationAdInfo(this), "Interstitial - Loading - No Ad available in AdMob preloaded poll.")
        }
    }

    override suspend fun mediationDestroyAd() {
        // Runs the destroy work object on the main dispatcher and suspends until it finishes.
        withContext(Dispatchers.Main, BackgroundTask(this@AdMobInterstitialAd, null, 1))
    }

    override suspend fun mediationLoadAd(context: Context, parameters: AAdLoadParameters) {
        interstitialAd = null

        // Preload mode skips the regular request entirely and returns only after the preloader
        // path has reported success or failure.
        if (AdMobMediationManager.isPreloadEnabled(adFormat, adUnitId)) {
            loadPreloadedAd()
            return
        }

        // Otherwise the load runs on the main dispatcher through a state machine given this ad and
        // the context. The load parameters are not passed on.
        withContext(Dispatchers.Main, CoroutineStateMachine(this@AdMobInterstitialAd, context, null, 1))
    }

    override suspend fun mediationShowAd(activity: Activity, parameters: AdShowParameters) {
        // The show work likewise runs on the main dispatcher with the activity, and the show
        // parameters are not forwarded.
        withContext(Dispatchers.Main, SdkInitCoroutine(this@AdMobInterstitialAd, activity, null, 1))
    }

    override fun getMediationManager(): AMediationManager = AdMobMediationManager
}
