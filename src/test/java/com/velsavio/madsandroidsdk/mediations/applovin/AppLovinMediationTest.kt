/*
 * Runs the MAds SDK on AppLovin MAX under Robolectric, checking that initialization, interstitial,
 * rewarded, banner and MREC flows, privacy setters, the mediation debugger and click reporting
 * reach the MAX objects and the MAds listener. Before each test, startMax installs a config with
 * one standard unit per format plus an interstitial post-bid unit. It initializes mediation only
 * when the AppLovin manager is not already in place, so the initialization result lives in the
 * companion list. Tests drive the handlers obtained from MAdsSDK, record listener callbacks as
 * strings in events, and poll with waitUntil while idling the main looper. After each test, each
 * of the four handlers is released and the test waits for it.
 */
package com.velsavio.madsandroidsdk.mediations.applovin

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import com.adsurge.adn.managers.AdSurgeAdSdk
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxReward
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.velsavio.madsandroidsdk.MAdsSDK
import com.velsavio.madsandroidsdk.base.ImpressionData
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.Reward
import com.velsavio.madsandroidsdk.base.adHandler.InterstitialsAdHandler
import com.velsavio.madsandroidsdk.base.interfaces.ABaseAdHandler
import com.velsavio.madsandroidsdk.base.listener.IMAdsInitializationListener
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener
import com.velsavio.madsandroidsdk.base.listener.IMediationAdRewardedVideoEventListener
import com.velsavio.madsandroidsdk.base.listener.InitializationFailure
import com.velsavio.madsandroidsdk.config.ActivityTopTracker
import com.velsavio.madsandroidsdk.config.AdUnitFormat
import com.velsavio.madsandroidsdk.config.AdUnitsPerFormat
import com.velsavio.madsandroidsdk.config.Configs
import com.velsavio.madsandroidsdk.config.LiveOpsConfig
import com.velsavio.madsandroidsdk.config.MediationConfig
import com.velsavio.madsandroidsdk.config.MediationInfo
import com.velsavio.madsandroidsdk.config.Mediations
import com.velsavio.madsandroidsdk.config.SdkSettings
import com.velsavio.madsandroidsdk.config.StandardAdUnit
import com.velsavio.madsandroidsdk.mediation.Mediation
import com.velsavio.madsandroidsdk.mediation.MediationInitializer
import com.velsavio.madsandroidsdk.parameters.AdShowParameters
import com.velsavio.madsandroidsdk.parameters.BannerLoadParameters
import com.velsavio.madsandroidsdk.parameters.BannerShowParameters
import com.velsavio.madsandroidsdk.parameters.MAdsSetup
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyGDPR
import com.solrodex.subway.surfers.game.R
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The AppLovin MAX adapter started by the mediation initializer with a "max" config, its ads
 * loaded and shown through the MAds handlers, over the MAX stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AppLovinMediationTest {

    /**
     * Callbacks may arrive off the test thread while waitUntil reads the list, so a copy-on-write
     * list is used; a fresh one is created per test instance.
     */
    private val events = CopyOnWriteArrayList<String>()

    /**
     * Records each callback as a short string so a whole flow can be checked with one list
     * comparison; expand and collapse are ignored and add nothing.
     */
    private val listener = object : IMediationAdRewardedVideoEventListener, IMediationAdBannerEventListener {
        override fun onAdLoaded(adInfo: MediationAdInfo) { events += "loaded ${adInfo.adUnitId}" }
        override fun onAdLoadFailed(adInfo: MediationAdInfo, error: String) { events += "failed ${adInfo.adUnitId} $error" }
        override fun onAdShown(adInfo: MediationAdInfo, entryPointId: String) { events += "shown ${adInfo.adUnitId} $entryPointId" }
        override fun onAdShowFailed(adInfo: MediationAdInfo, error: String, entryPointId: String) { events += "show failed $error" }
        override fun onAdClicked(adInfo: MediationAdInfo, entryPointId: String) { events += "clicked" }
        override fun onAdDismissed(adInfo: MediationAdInfo, entryPointId: String) { events += "dismissed ${adInfo.adUnitId}" }
        override fun onAdImpressionRegistered(adInfo: MediationAdInfo, impressionData: ImpressionData, entryPointId: String) {
            // Carries revenue, currency and network name, so one string checks that the SDK's
            // revenue value reached the impression report, for example "impression i1 0.004 USD
            // AppLovin".
            events += "impression ${adInfo.adUnitId} ${impressionData.revenue} ${impressionData.currency} ${adInfo.networkName}"
        }
        override fun onAdRewarded(adInfo: MediationAdInfo, reward: Reward, entryPointId: String) { events += "rewarded ${reward.label} ${reward.amount}" }
        override fun onAdExpanded(adInfo: MediationAdInfo, entryPointId: String) {}
        override fun onAdCollapsed(adInfo: MediationAdInfo, entryPointId: String) {}
    }

    /**
     * A resumed activity is needed because banner views are looked up in it and it is reported to
     * ActivityTopTracker as the top activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun startMax() {
        // Marks the test activity as the top one before any ad is loaded or shown.
        ActivityTopTracker().onActivityResumed(activity)
        // Every impression in these tests reports 0.004, which the post-bid floor and the revenue
        // assertions below depend on.
        AppLovinSdk.revenue = 0.004
        // Standard units get retryLimit 0 so a failed load is reported once instead of retried; a
        // post-bid unit, when given, gets a single 50% price-floor step.
        fun format(id: String, postBid: String? = null) =
            AdUnitFormat(listOf(StandardAdUnit(id, retryLimit = 0)), postBid?.let { StandardAdUnit(it, priceFloorPercentages = listOf(50.0)) })
        // Arguments are in banner, MREC, interstitial, rewarded order; only the interstitial has a
        // post-bid unit, "ipb".
        val units = AdUnitsPerFormat(format("b1"), format("m1"), format("i1", "ipb"), format("r1"))
        Configs.configure(LiveOpsConfig("key", "test", Mediations(listOf(MediationConfig(units, MediationInfo("max", "sdk-key")))), SdkSettings()))
        // Started once per run, unless another test class has put its own mediation in place.
        if (MediationInitializer.mediationManager !== AppLovinMediationManager) {
            // Clearing the manager first makes initializeMediation start a fresh AppLovin setup
            // instead of keeping a mediation left by another class.
            MediationInitializer.mediationManager = null
            // initEvents lives in the companion, so its result survives into later test instances
            // that skip initialization; it is emptied here only when initialization actually runs
            // again.
            initEvents.clear()
            AppLovinMediationManager.userId = "user-1"
            // The setup passes debug logs, test mode and an advertising id, which
            // initializeSetsUpMaxAndReportsSuccess reads back as verbose logging and the test
            // device id.
            val setup = MAdsSetup.Builder("key", DataProtectionPolicyGDPR(true)).setDebugLogs(true).setTestMode(true).setAdvertisingId("gaid").build()
            MediationInitializer.initializeMediation(Mediation.AppLovin, setup, object : IMAdsInitializationListener {
                override fun onInitialized() { initEvents += "initialized" }
                override fun onFailedToInitialize(failureReason: InitializationFailure) { initEvents += "init failed" }
            })
            // Waits for success or failure, since either callback ends initialization.
            waitUntil { initEvents.isNotEmpty() }
        }
    }

    @After
    fun releaseHandlers() {
        // Load failures injected by a test must not carry over to the next one.
        AppLovinSdk.failingAdUnitIds.clear()
        for (handler in listOf<ABaseAdHandler<*>>(MAdsSDK.getInterstitialAdHandler(listener), MAdsSDK.getRewardedVideoAdHandler(listener),
            MAdsSDK.getBannerAdHandler(listener), MAdsSDK.getMRECAdHandler(listener))) {
            handler.release()
            var released = false
            // The flag is set only once the handler runs this block, so the next test does not
            // start until the handler has run a block submitted after release.
            handler.singleTaskBlock { released = true }
            waitUntil { released }
        }
    }

    @Test
    fun initializeSetsUpMaxAndReportsSuccess() {
        assertEquals(listOf("initialized"), initEvents)
        val sdk = AppLovinSdk.getInstance(activity)
        // The post-bid unit id is handed to MAX settings under this extra parameter, while the
        // standard units are not.
        assertEquals("ipb", sdk.settings.extraParameters["disable_b2b_ad_unit_ids"])
        assertTrue(sdk.settings.verboseLogging)
        assertFalse(sdk.settings.creativeDebuggerEnabled)
        assertEquals("user-1", sdk.settings.userIdentifier)
        val configuration = sdk.initializationConfiguration
        assertEquals("sdk-key", configuration.sdkKey)
        assertEquals("max", configuration.mediationProvider)
        // Ad unit ids are collected in banner, MREC, interstitial, rewarded order, with post-bid
        // units after the standard ones.
        assertEquals(listOf("b1", "m1", "i1", "r1", "ipb"), configuration.adUnitIds)
        assertEquals(listOf("gaid"), configuration.testDeviceAdvertisingIds)
    }

    @Test
    fun interstitialLoadsWithPostBidFloorAndShowsWithRevenue() {
        val handler = MAdsSDK.getInterstitialAdHandler(listener)
        handler.loadAd()
        // The post-bid unit loads after the standard one, so waiting for it also covers the
        // "loaded i1" event.
        waitUntil { InterstitialsAdHandler.postBidAdUnit?.isReady == true }
        // The post-bid unit asks MAX for the best standard revenue raised by 50%, as an eCPM.
        val postBid = (InterstitialsAdHandler.postBidAdUnit as AppLovinInterstitialAd).interstitialAd!!
        // The key is read as it stands. With revenue 0.004 per impression, the eCPM is 0.004 ×
        // 1000 = 4, and raising it by 50% gives 6.0.
        assertEquals(6.0, postBid.extraParameters.getValue("jC7Fp").toDouble(), 1e-9)
        // Besides the floor, MAX's automatic retries are switched off for the post-bid ad.
        assertEquals("true", postBid.extraParameters["disable_auto_retries"])

        handler.showAd(AdShowParameters.Builder().setEntryPointId("menu").build())
        waitUntil { events.any { it.startsWith("dismissed") } }
        // The shown ad is the standard unit i1, not the post-bid one, and the callbacks arrive in
        // this order.
        assertEquals(listOf("loaded i1", "shown i1 menu", "impression i1 0.004 USD AppLovin", "dismissed i1"), events)
        // Besides the listener, the impression is also uploaded with event_id 10001, the unit id
        // and the same revenue.
        waitUntil { AdSurgeAdSdk.getInstance().uploads.any { it["event_id"] == 10001 && it["ad_unit_id"] == "i1" && it["revenue"] == 0.004 } }
    }

    @Test
    fun rewardedShowsWithCustomDataAndRewards() {
        // Sets the reward MAX hands out on completion; its label and amount should reach
        // onAdRewarded.
        AppLovinSdk.reward = MaxReward("coins", 5)
        val handler = MAdsSDK.getRewardedVideoAdHandler(listener)
        handler.loadAd()
        waitUntil { "loaded r1" in events }
        // The reward token is passed to MAX as custom data for the show, and the entry point
        // appears in the shown callback.
        handler.showAd(AdShowParameters.Builder().setEntryPointId("shop").setRewardToken(mapOf("token" to "t-1")).build())
        waitUntil { "dismissed r1" in events }

        // The integer amount 5 arrives as 5.0, so the MAds Reward carries a floating amount. The
        // reward is reported before the dismissal.
        assertEquals(listOf("loaded r1", "shown r1 shop", "impression r1 0.004 USD AppLovin", "rewarded coins 5.0", "dismissed r1"), events)
        // With a one-entry token map, the custom data MAX receives is the entry's value.
        assertEquals("t-1", MaxRewardedAd.getInstance("r1").shownCustomData)
    }

    @Test
    fun failedLoadIsReported() {
        // Makes the SDK fail loads for r1; the retry limit of 0 means a single failure event.
        AppLovinSdk.failingAdUnitIds += "r1"
        MAdsSDK.getRewardedVideoAdHandler(listener).loadAd()
        waitUntil { events.isNotEmpty() }

        // The MAX error message is passed through as the failure text.
        assertEquals(listOf("failed r1 No fill"), events)
    }

    @Test
    fun bannerAndMrecViewsAttachShowHideAndRefresh() {
        val banners = MAdsSDK.getBannerAdHandler(listener)
        banners.loadAd(BannerLoadParameters.Builder().build())
        MAdsSDK.getMRECAdHandler(listener).loadAd(BannerLoadParameters.Builder().build())
        waitUntil { "loaded b1" in events && "loaded m1" in events }
        // Each handler adds its MaxAdView as the first child of the matching layout in the
        // activity.
        val bannerView = activity.findViewById<ViewGroup>(R.id.banner_view)!!.getChildAt(0) as MaxAdView
        val mrecView = activity.findViewById<ViewGroup>(R.id.mrec_view)!!.getChildAt(0) as MaxAdView
        assertEquals(MaxAdFormat.BANNER to MaxAdFormat.MREC, bannerView.adFormat to mrecView.adFormat)
        // Auto refresh stays off after load until the banner is shown.
        assertFalse(bannerView.autoRefresh)

        banners.showAd(BannerShowParameters.Builder().setEntryPointId("home").build())
        waitUntil { banners.isVisible && "shown b1 home" in events }
        // Hiding keeps refresh off and sets the extra parameter that lets MAX pause refresh
        // immediately; showing again turns refresh on.
        banners.isVisible = false
        waitUntil { !banners.isVisible }
        assertFalse(bannerView.autoRefresh)
        assertEquals("true", bannerView.extraParameters["allow_pause_auto_refresh_immediately"])
        banners.isVisible = true
        waitUntil { banners.isVisible }
        assertTrue(bannerView.autoRefresh)

        // Destroying through the handler must reach the MaxAdView, which is polled because it
        // happens asynchronously.
        banners.destroyAd()
        waitUntil { bannerView.destroyed }
    }

    @Test
    fun privacyReachesMaxAndDebuggerOpens() {
        // Both privacy setters are checked right after the call without waiting, so they reach
        // MAX's privacy settings synchronously; GDPR false becomes no user consent.
        MAdsSDK.setGDPRDataProtectionPolicy(false)
        assertEquals(false, AppLovinPrivacySettings.userConsent)
        MAdsSDK.setDoNotSellDataProtectionPolicy(true)
        assertEquals(true, AppLovinPrivacySettings.doNotSell)

        // Compares against a counter rather than a flag because the debugger may already have been
        // shown in an earlier test.
        val shown = AppLovinSdk.getInstance(activity).mediationDebuggerShown
        MAdsSDK.showMediationDebugger()
        waitUntil { AppLovinSdk.getInstance(activity).mediationDebuggerShown == shown + 1 }
    }

    @Test
    fun clickIsReportedToAms() {
        val handler = MAdsSDK.getInterstitialAdHandler(listener)
        handler.loadAd()
        waitUntil { "loaded i1" in events }
        // Takes the loaded standard ad directly and fires its MAX click callback, since the MAX
        // object is not clicked here.
        val ad = InterstitialsAdHandler.getBestAdAvailable(includePostBid = false, logs = false) as AppLovinInterstitialAd
        ad.adListener.onAdClicked(MaxAd("AppLovin", "i1", 0.004))

        waitUntil { "clicked" in events && AdSurgeAdSdk.getInstance().uploads.any { it["event_id"] == 10002 } }
        val report = AdSurgeAdSdk.getInstance().uploads.last { it["event_id"] == 10002 }
        // The click upload, event_id 10002, carries the format as scene, the unit id as both unit
        // and placement, the network and the ad's revenue.
        assertEquals(listOf("Interstitial", "i1", "i1", "AppLovin", 0.004), listOf("ad_scene", "ad_unit_id", "placement_id", "adn_name", "revenue").map { report[it] })
    }

    /**
     * Polls up to 10 seconds, idling the main looper between checks so posted callbacks run; on
     * timeout it fails with the recorded events, which shows where a flow stopped.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in time: $events" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    companion object {
        /**
         * Shared across test instances because initialization runs only when the manager is not
         * already AppLovin.
         */
        private val initEvents = CopyOnWriteArrayList<String>()
    }
}
