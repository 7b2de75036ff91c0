/*
 * Timer task that, when it fires, reports a load-timeout failure for the ad, then cancels and
 * clears the ad's job.
 */
package com.velsavio.madsandroidsdk.base.interfaces

import com.velsavio.madsandroidsdk.base.MediationAdInfo
import java.util.TimerTask

class ABaseMediationAdLoadTimerTask(private val ad: ABaseMediationAd) : TimerTask() {
    override fun run() {
        ad.onAdLoadFailed(MediationAdInfo(ad), " The adapter failed due to load timeout")
        ad.job?.cancel()
        ad.job = null
    }
}
