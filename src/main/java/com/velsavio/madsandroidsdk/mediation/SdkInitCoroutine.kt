package com.velsavio.madsandroidsdk.mediation

import android.app.Activity
import com.velsavio.madsandroidsdk.mediations.admob.AdMobInterstitialAd
import kotlin.coroutines.Continuation

/**
 * A coroutine block that callers build as (target, argument, completion, kind). Kind 1 shows the
 * AdMob interstitial target in the argument activity.
 */
class SdkInitCoroutine(private val target: Any?, private val argument: Any?, completion: Continuation<*>?, private val kind: Int) : suspend (Any?) -> Any? {

    override suspend fun invoke(p1: Any?): Any? {
        when (kind) {
            1 -> {
                val interstitial = target as AdMobInterstitialAd
                val interstitialAd = interstitial.interstitialAd
                // With no ad held, the show fails and nothing is shown.
                if (interstitialAd == null) {
                    interstitial.onAdShowFailed(interstitial.currentLoadedAdInfo, " The ad is not ready to be displayed")
                    return Unit
                }
                // The callbacks are attached before show so that every event of this show reaches
                // them.
                interstitialAd.fullScreenContentCallback = interstitial.fullScreenCallback
                interstitialAd.onPaidEventListener = interstitial.impressionCallback
                interstitialAd.show(argument as Activity)
            }
        }
        return Unit
    }
}
