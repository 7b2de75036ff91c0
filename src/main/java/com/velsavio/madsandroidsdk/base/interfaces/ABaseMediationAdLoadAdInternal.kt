/*
 * Suspending load step that waits out any retry delay, then starts a load timer from the ad unit's
 * configured timeout, then asks the mediation to load.
 */
package com.velsavio.madsandroidsdk.base.interfaces

import android.content.Context
import com.velsavio.madsandroidsdk.config.Configs
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters

suspend fun ABaseMediationAd.loadAdInternal(parameters: AAdLoadParameters, context: Context) {

    delayLoadRetry(parameters)

    setAdLoadTimer(Configs.getLoadAdTimeout(adUnitId))

    mediationLoadAd(context, parameters)

}
