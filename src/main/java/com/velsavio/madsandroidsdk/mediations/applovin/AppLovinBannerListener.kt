/*
 * Forwards AppLovin MAX banner callbacks to the wrapped AdMobBannerAd, turning each MaxAd into a
 * MediationAdInfo with network name, placement and revenue. Every callback passes straight
 * through. Only clicks do extra work: they build a click report from the ad's currentLoadedAdInfo
 * and hand it to a BackgroundTask on AppLovinSdkState.appScope. Load failures carry no MaxAd, so
 * that path passes only the ad and the error message.
 */
package com.velsavio.madsandroidsdk.mediations.applovin

import app.flows.BackgroundTask
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.mediations.admob.AdMobBannerAd
import kotlinx.coroutines.launch

class AppLovinBannerListener(
    val mediationAd: AdMobBannerAd,
    val adUnitId: String,
) : MaxAdViewAdListener {
    override fun onAdClicked(ad: MaxAd) {
        val adapterName = ad.networkName
        val adapterPlacement = ad.networkPlacement
        val revenue = ad.revenue

        mediationAd.onAdClicked(MediationAdInfo(mediationAd, adapterName, adapterPlacement, revenue))

        // The report takes its trace id from requestId. Its network, placement and revenue come
        // from currentLoadedAdInfo, not from the clicked MaxAd read above, so the two sources are
        // separate.
        AmsReport(
            eventId = AMS_EVENT_ID_CLICK,
            traceId = mediationAd.requestId,
            timestamp = System.currentTimeMillis(),
            adScene = mediationAd.adFormat,
            adUnitId = adUnitId
        ).run {
            this.networkName = mediationAd.currentLoadedAdInfo.networkName
            this.placementId = mediationAd.currentLoadedAdInfo.networkPlacement
            this.revenue = mediationAd.currentLoadedAdInfo.revenue

            // The callback returns once the coroutine is launched rather than waiting for the
            // task. Inside run, this@run is the report itself, passed to BackgroundTask together
            // with 3.
            AppLovinSdkState.appScope.launch {
                BackgroundTask(3, this@run).run()
            }
        }
    }

    override fun onAdCollapsed(ad: MaxAd) {
        val adapterName = ad.networkName
        val adapterPlacement = ad.networkPlacement
        val revenue = ad.revenue

        mediationAd.onAdCollapsed(MediationAdInfo(mediationAd, adapterName, adapterPlacement, revenue))
    }

    override fun onAdDisplayFailed(ad: MaxAd, e: MaxError) {
        val adapterName = ad.networkName
        val adapterPlacement = ad.networkPlacement
        val revenue = ad.revenue

        mediationAd.onAdShowFailed(MediationAdInfo(mediationAd, adapterName, adapterPlacement, revenue), e.message)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        val adapterName = ad.networkName
        val adapterPlacement = ad.networkPlacement
        val revenue = ad.revenue

        mediationAd.onAdShown(MediationAdInfo(mediationAd, adapterName, adapterPlacement, revenue))
    }

    override fun onAdExpanded(ad: MaxAd) {
        val adapterName = ad.networkName
        val adapterPlacement = ad.networkPlacement
        val revenue = ad.revenue

        mediationAd.onAdExpanded(MediationAdInfo(mediationAd, adapterName, adapterPlacement, revenue))
    }

    override fun onAdHidden(ad: MaxAd) {
        val adapterName = ad.networkName
        val adapterPlacement = ad.networkPlacement
        val revenue = ad.revenue

        mediationAd.onAdDismissed(MediationAdInfo(mediationAd, adapterName, adapterPlacement, revenue))
    }

    override fun onAdLoadFailed(adUnitId: String, errorObject: MaxError) {
        val errorMessage = errorObject.message

        // Here the adUnitId parameter shadows the constructor property, and neither is read; the
        // info carries only the ad.
        mediationAd.onAdLoadFailed(MediationAdInfo(mediationAd), errorMessage)
    }

    override fun onAdLoaded(ad: MaxAd) {
        val adapterName = ad.networkName
        val adapterPlacement = ad.networkPlacement
        val revenue = ad.revenue

        mediationAd.onAdLoaded(MediationAdInfo(mediationAd, adapterName, adapterPlacement, revenue))
    }
}
