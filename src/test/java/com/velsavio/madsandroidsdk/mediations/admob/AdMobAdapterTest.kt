/*
 * Runs the AdMob adapter through MAdsSDK handlers against the MobileAds and ad classes on the test
 * classpath. These classes expose failingAdUnitIds for forcing failed loads and adInspectorContext
 * for the debugger. initializeAdMob configures one unit per format and initializes AdMob through
 * MediationInitializer only when AdMob is not already installed and initialized, so the setup is
 * shared across tests. One listener implements both the rewarded and banner event interfaces, so
 * it serves all four handlers. After each test, the failing ids are cleared and every handler is
 * released and drained.
 */
package com.velsavio.madsandroidsdk.mediations.admob

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.solrodex.subway.surfers.game.R
import com.velsavio.madsandroidsdk.MAdsSDK
import com.velsavio.madsandroidsdk.base.ImpressionData
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.Reward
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
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdMobAdapterTest {

    private val events = CopyOnWriteArrayList<String>()

    /**
     * Events for every format land in one list, and each test compares the list to the exact order
     * it expects.
     */
    private val listener = object : IMediationAdRewardedVideoEventListener, IMediationAdBannerEventListener {
        override fun onAdLoaded(adInfo: MediationAdInfo) { events += "loaded ${adInfo.adUnitId} ${adInfo.networkName}" }
        override fun onAdLoadFailed(adInfo: MediationAdInfo, error: String) { events += "failed ${adInfo.adUnitId} $error" }
        override fun onAdShown(adInfo: MediationAdInfo, entryPointId: String) { events += "shown ${adInfo.adUnitId}" }
        override fun onAdShowFailed(adInfo: MediationAdInfo, error: String, entryPointId: String) { events += "show failed $error" }
        override fun onAdClicked(adInfo: MediationAdInfo, entryPointId: String) {}
        override fun onAdDismissed(adInfo: MediationAdInfo, entryPointId: String) { events += "dismissed ${adInfo.adUnitId}" }
        override fun onAdImpressionRegistered(adInfo: MediationAdInfo, impressionData: ImpressionData, entryPointId: String) {
            events += "impression ${adInfo.adUnitId} ${impressionData.revenue} ${impressionData.currency}"
        }
        override fun onAdRewarded(adInfo: MediationAdInfo, reward: Reward, entryPointId: String) { events += "rewarded ${reward.label} ${reward.amount}" }
        override fun onAdExpanded(adInfo: MediationAdInfo, entryPointId: String) {}
        override fun onAdCollapsed(adInfo: MediationAdInfo, entryPointId: String) {}
    }

    private lateinit var activity: Activity

    @Before
    fun initializeAdMob() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityTopTracker().onActivityResumed(activity)
        // Skips setup when AdMob is already the installed manager and the SDK is initialized.
        if (MediationInitializer.mediationManager === AdMobMediationManager && MAdsSDK.isInitialized()) return
        MediationInitializer.mediationManager = null
        val units = AdUnitsPerFormat(
            banner = AdUnitFormat(listOf(StandardAdUnit("banner"))),
            mrec = AdUnitFormat(listOf(StandardAdUnit("mrec"))),
            interstitial = AdUnitFormat(listOf(StandardAdUnit("interstitial", retryLimit = 1, adMobPreloadBuffer = 0))),
            rewardedVideo = AdUnitFormat(listOf(StandardAdUnit("rewarded", adMobPreloadBuffer = 1)))
        )
        // The mediation key is empty here, yet initialization is expected to succeed.
        Configs.configure(LiveOpsConfig("key", "test", Mediations(listOf(MediationConfig(units, MediationInfo("admob", "")))), SdkSettings()))
        // With test mode on, the Android id is used to derive the test device id that test 698
        // checks.
        val setup = MAdsSetup.Builder("key", DataProtectionPolicyGDPR(true)).setTestMode(true).setAndroidId("android-id").build()
        MediationInitializer.initializeMediation(Mediation.AdMob, setup, object : IMAdsInitializationListener {
            override fun onInitialized() { events += "initialized" }
            override fun onFailedToInitialize(failureReason: InitializationFailure) { events += "init failed" }
        })
        waitUntil { events.isNotEmpty() }
        assertEquals(listOf("initialized"), events)
        // Cleared so that each test sees only its own events.
        events.clear()
    }

    @After
    fun releaseHandlers() {
        MobileAds.failingAdUnitIds.clear()
        // Fetches the four handlers with the same listener and drains each one after release, in
        // turn.
        for (handler in listOf(MAdsSDK.getInterstitialAdHandler(listener), MAdsSDK.getRewardedVideoAdHandler(listener),
                MAdsSDK.getBannerAdHandler(listener), MAdsSDK.getMRECAdHandler(listener))) {
            handler.release()
            var released = false
            handler.singleTaskBlock { released = true }
            waitUntil { released }
        }
    }

    @Test
    fun initializationStartsTheRewardedPreloadAndRegistersTheTestDevice() {
        // The expected id is the MD5 of the Android id as upper-case hex, two digits per byte.
        val md5 = MessageDigest.getInstance("MD5").digest("android-id".toByteArray()).joinToString("") { "%02X".format(it) }
        assertEquals(listOf(md5), MobileAds.getRequestConfiguration().testDeviceIds)
        // The rewarded preload started by initialization must make an ad available for the
        // "rewarded" unit.
        waitUntil { com.google.android.gms.ads.rewarded.RewardedAdPreloader.isAdAvailable("rewarded") }
    }

    @Test
    fun interstitialLoadsAndShowsWithItsImpressionRevenue() {
        val handler = MAdsSDK.getInterstitialAdHandler(listener)
        handler.loadAd()
        waitUntil { events.isNotEmpty() }
        handler.showAd(AdShowParameters.Builder().build())
        waitUntil { events.size == 4 }

        // Expected order: loaded, shown, impression at 0.001 USD, dismissed.
        assertEquals(listOf("loaded interstitial AdMob", "shown interstitial", "impression interstitial 0.001 USD", "dismissed interstitial"), events)
    }

    @Test
    fun rewardedVideoComesFromThePreloadAndGrantsTheReward() {
        MAdsSDK.setUserId("player")
        val handler = MAdsSDK.getRewardedVideoAdHandler(listener)
        handler.loadAd()
        waitUntil { events.isNotEmpty() }
        // The ad is taken before the show so its server-side verification options can be read
        // afterwards.
        val ad = (handler.getBestAdAvailable(true, false) as AdMobRewardedVideo).rewardedAd!!
        handler.showAd(AdShowParameters.Builder().setRewardToken(mapOf("token" to "t1")).build())
        waitUntil { events.size == 5 }

        assertEquals(listOf("loaded rewarded AdMob", "shown rewarded", "impression rewarded 0.001 USD", "rewarded Reward 1.0", "dismissed rewarded"), events)
        // The verification user id comes from setUserId and the custom data from the reward
        // token's value.
        assertEquals("player t1", ad.serverSideVerificationOptions.run { "$userId $customData" })
    }

    @Test
    fun bannerAndMrecViewsAreAttachedHiddenAndShown() {
        // The same steps run for the banner and then the MREC, each with its own wrapper layout.
        for ((handler, layoutId) in listOf(MAdsSDK.getBannerAdHandler(listener) to R.id.banner_view, MAdsSDK.getMRECAdHandler(listener) to R.id.mrec_view)) {
            events.clear()
            handler.loadAd(BannerLoadParameters.Builder().build())
            // Loading alone yields two events: loaded and the impression.
            waitUntil { events.size == 2 }
            val layout = activity.findViewById<FrameLayout>(layoutId)!!
            // The AdMob AdView must be the first child of the wrapper.
            assertTrue(layout.getChildAt(0) is AdView)
            handler.showAd(BannerShowParameters.Builder().build())
            waitUntil { layout.visibility == View.VISIBLE }
            handler.isVisible = false
            waitUntil { layout.visibility == View.GONE }
            handler.isVisible = true
            waitUntil { layout.visibility == View.VISIBLE }
            val id = if (layoutId == R.id.banner_view) "banner" else "mrec"
            // Showing again after the hide reports a second shown event.
            assertEquals(listOf("loaded $id AdMob", "impression $id 0.001 USD", "shown $id", "shown $id"), events)
        }
    }

    @Test
    fun doNotSellRestrictsDataProcessingOfLoads() {
        // The do-not-sell opt-in must make every load restrict data processing.
        MAdsSDK.setDoNotSellDataProtectionPolicy(true)
        val handler = MAdsSDK.getInterstitialAdHandler(listener)
        handler.loadAd()
        waitUntil { events.isNotEmpty() }

        val request = (handler.getBestAdAvailable(true, false) as AdMobInterstitialAd).interstitialAd!!.adRequest
        // The AdMob request carries rdp=1 in its AdMobAdapter network extras.
        assertEquals(1, request.getNetworkExtrasBundle(AdMobAdapter::class.java).getInt("rdp"))
        // The setting is also written as gad_rdp in the activity's preferences.
        assertEquals(1, activity.getPreferences(Context.MODE_PRIVATE).getInt("gad_rdp", 0))
        MAdsSDK.setGDPRDataProtectionPolicy(true)
        // Switching to GDPR removes gad_rdp.
        assertTrue(!activity.getPreferences(Context.MODE_PRIVATE).contains("gad_rdp"))
    }

    @Test
    fun debuggerOpensTheAdInspector() {
        MAdsSDK.showMediationDebugger()
        // The debugger is expected to open the ad inspector with the current activity as its
        // context.
        waitUntil { MobileAds.adInspectorContext === activity }
    }

    @Test
    fun failedLoadIsRetriedThenReportedWithTheAdMobError() {
        // Every load of this unit fails with AdMob's no-fill error (code 3).
        MobileAds.failingAdUnitIds += "interstitial"
        val start = System.currentTimeMillis()
        MAdsSDK.getInterstitialAdHandler(listener).loadAd()
        waitUntil { events.isNotEmpty() }

        // The retry limit of 1 means one retry after a delay of at least 200 ms before the failure
        // is reported.
        assertTrue(System.currentTimeMillis() - start >= 200)
        // Only one failure is reported, carrying AdMob's formatted error text.
        assertEquals(listOf("failed interstitial Domain: com.google.android.gms.ads - Code: 3 - Error: No fill. - Cause: null"), events)
    }

    /**
     * Behaves like the shared waitUntil, but lists the recorded events in the timeout message.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in time: $events" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
