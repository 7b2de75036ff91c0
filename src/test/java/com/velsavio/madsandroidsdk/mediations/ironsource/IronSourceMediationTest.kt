/*
 * Runs the MAds SDK on LevelPlay under Robolectric, checking initialization success and failure,
 * interstitial and rewarded flows, banner and MREC visibility with refresh pausing, privacy and
 * child-protection settings, and the test suite launch. Before each test, LevelPlay's shared state
 * is reset, a "levelplay" config with one unit per format and an interstitial post-bid unit is
 * installed, and mediation is initialized again if needed. The listener also serves as the
 * initialization listener, so init results and ad callbacks land in the same events list, which
 * setup clears. After each test, the four ad handlers are released and the test waits until each
 * has run a block submitted after release.
 */
package com.velsavio.madsandroidsdk.mediations.ironsource

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.solrodex.subway.surfers.game.R
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.LevelPlayAdSize
import com.unity3d.mediation.LevelPlayInitError
import com.unity3d.mediation.LevelPlayPrivacySettings
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd
import com.unity3d.mediation.rewarded.LevelPlayReward
import com.velsavio.madsandroidsdk.MAdsSDK
import com.velsavio.madsandroidsdk.base.ImpressionData
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.Reward
import com.velsavio.madsandroidsdk.base.adHandler.BannersAdHandler
import com.velsavio.madsandroidsdk.base.adHandler.InterstitialsAdHandler
import com.velsavio.madsandroidsdk.base.adHandler.MRECAdHandler
import com.velsavio.madsandroidsdk.base.adHandler.RewardedVideosAdHandler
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
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IronSourceMediationTest {

    private val events = CopyOnWriteArrayList<String>()

    /**
     * One object receives both initialization and ad callbacks, so events holds init results as
     * well as ad events.
     */
    private val listener = object : IMediationAdRewardedVideoEventListener, IMediationAdBannerEventListener, IMAdsInitializationListener {
        override fun onInitialized() { events += "initialized" }
        // The failure reason and message are recorded so the test can check that LevelPlay's error
        // text is passed through.
        override fun onFailedToInitialize(failureReason: InitializationFailure) { events += "init failed ${failureReason.reason} ${failureReason.message}" }
        override fun onAdLoaded(adInfo: MediationAdInfo) { events += "loaded ${adInfo.adUnitId}" }
        override fun onAdLoadFailed(adInfo: MediationAdInfo, error: String) { events += "load failed $error" }
        // Records the network name instead of the unit id, so these tests check which network
        // reported the show.
        override fun onAdShown(adInfo: MediationAdInfo, entryPointId: String) { events += "shown ${adInfo.networkName}" }
        override fun onAdShowFailed(adInfo: MediationAdInfo, error: String, entryPointId: String) { events += "show failed $error" }
        override fun onAdClicked(adInfo: MediationAdInfo, entryPointId: String) {}
        override fun onAdDismissed(adInfo: MediationAdInfo, entryPointId: String) { events += "dismissed" }
        override fun onAdImpressionRegistered(adInfo: MediationAdInfo, impressionData: ImpressionData, entryPointId: String) {
            events += "impression ${impressionData.revenue} ${impressionData.currency}"
        }
        override fun onAdRewarded(adInfo: MediationAdInfo, reward: Reward, entryPointId: String) { events += "rewarded ${reward.label} ${reward.amount}" }
        override fun onAdExpanded(adInfo: MediationAdInfo, entryPointId: String) {}
        override fun onAdCollapsed(adInfo: MediationAdInfo, entryPointId: String) {}
    }

    private lateinit var activity: Activity

    @Before
    fun configureLevelPlay() {
        // A new activity per test becomes the top activity and holds the banner and MREC layouts.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityTopTracker().onActivityResumed(activity)
        // LevelPlay keeps init error, revenue, metadata and network data as shared state, so each
        // is reset here to keep tests independent.
        LevelPlay.initError = null
        LevelPlay.revenue = 0.002
        LevelPlay.metaData.clear()
        LevelPlay.networkData.clear()
        // Builds a format with a single standard unit and no post-bid unit.
        val one = { id: String -> AdUnitFormat(listOf(StandardAdUnit(id))) }
        val units = AdUnitsPerFormat(
            banner = one("banner"), mrec = one("mrec"),
            interstitial = AdUnitFormat(listOf(StandardAdUnit("inter")), StandardAdUnit("inter-pb", priceFloorPercentages = listOf(50.0))),
            rewardedVideo = one("rewarded")
        )
        Configs.configure(LiveOpsConfig("key", "test", Mediations(listOf(MediationConfig(units, MediationInfo("levelplay", "lp-key")))), SdkSettings()))
        // Reinitializes when another mediation is in place or the SDK is not initialized; events
        // is then cleared so this setup's "initialized" does not show up in a test's assertions.
        if (MediationInitializer.mediationManager != IronSourceMediationManager || !MAdsSDK.isInitialized()) {
            initialize(MAdsSetup.Builder("key", DataProtectionPolicyGDPR(true)).build())
            events.clear()
        }
    }

    @After
    fun releaseHandlers() {
        for (handler in listOf(InterstitialsAdHandler, RewardedVideosAdHandler, BannersAdHandler, MRECAdHandler)) {
            handler.release()
            var released = false
            handler.singleTaskBlock { released = true }
            waitUntil { released }
        }
    }

    private fun initialize(setup: MAdsSetup) {
        // Clearing the manager forces a new initialization with the given setup even when
        // LevelPlay is already active.
        MediationInitializer.mediationManager = null
        MediationInitializer.initializeMediation(Mediation.IronSource, setup, listener)
        // Matches both "initialized" and "init failed", so the wait ends on either outcome.
        waitUntil { events.any { it.startsWith("init") } }
    }

    @Test
    fun initializeStartsLevelPlayWithTheMediationKeyAndReportsSuccess() {
        initialize(MAdsSetup.Builder("key", DataProtectionPolicyGDPR(true)).build())

        // Events were cleared in setup, so only this call's result is present.
        assertEquals(listOf("initialized"), events)
        assertEquals("lp-key", LevelPlay.initRequest.appKey)
        assertTrue(MAdsSDK.isInitialized())
    }

    @Test
    fun levelPlayInitFailureReachesOnFailedToInitialize() {
        LevelPlay.initError = LevelPlayInitError("no network")

        initialize(MAdsSetup.Builder("key", DataProtectionPolicyGDPR(true)).build())

        // The LevelPlay error message is carried as the failure message, and the reason is
        // MediationInitializationFailure.
        assertEquals(listOf("init failed MediationInitializationFailure no network"), events)
    }

    @Test
    fun interstitialLoadsWithThePostBidFloorAndShowsWithItsImpressionRevenue() {
        val handler = MAdsSDK.getInterstitialAdHandler(listener)
        handler.loadAd()
        // The post-bid ad becomes ready after the standard one, so this wait also covers the
        // standard load.
        waitUntil { (InterstitialsAdHandler.postBidAdUnit as IronSourceInterstitialAd?)?.interstitialAd?.isAdReady == true }

        val postBid: LevelPlayInterstitialAd = (InterstitialsAdHandler.postBidAdUnit as IronSourceInterstitialAd).interstitialAd
        // Revenue 0.002 per impression gives an eCPM of 2, and a 50% rise gives the 3.0 bid floor.
        assertEquals(3.0, postBid.config.bidFloor, 1e-9)

        handler.showAd(AdShowParameters.Builder().setEntryPointId("menu").build())
        waitUntil { "dismissed" in events }

        // The show uses the standard unit "inter", and the impression is reported before the
        // dismissal.
        assertEquals(listOf("loaded inter", "shown IronSource", "impression 0.002 USD", "dismissed"), events)
    }

    @Test
    fun rewardedShowSetsTheServerParamsAndPassesTheReward() {
        LevelPlay.reward = LevelPlayReward("gems", 5)
        val handler = MAdsSDK.getRewardedVideoAdHandler(listener)
        handler.loadAd()
        // Waiting on the handler's readiness rather than the event list makes sure showAd finds a
        // loaded ad.
        waitUntil { handler.isReady }

        handler.showAd(AdShowParameters.Builder().setRewardToken(mapOf("user" to "42")).build())
        waitUntil { "dismissed" in events }

        // The reward token map is written to LevelPlay metadata as key=value strings under the
        // server-params key before the show.
        assertEquals(listOf("user=42"), LevelPlay.metaData["LevelPlay_Rewarded_Server_Params"])
        // The integer reward 5 arrives as 5.0, and the rewarded callback comes before the
        // dismissal.
        assertEquals(listOf("loaded rewarded", "shown IronSource", "impression 0.002 USD", "rewarded gems 5.0", "dismissed"), events)
    }

    @Test
    fun bannerAndMrecAreAttachedShownHiddenAndPauseTheirRefreshWhileHidden() {
        // Runs the same steps for the banner and the MREC, each paired with its layout id in the
        // activity.
        for ((handler, layoutId) in listOf(MAdsSDK.getBannerAdHandler(listener) to R.id.banner_view, MAdsSDK.getMRECAdHandler(listener) to R.id.mrec_view)) {
            handler.loadAd(BannerLoadParameters.Builder().build())
            // Only one load event is expected per iteration because events is cleared at the end
            // of each iteration.
            waitUntil { events.any { it.startsWith("loaded") } }
            val layout = activity.findViewById<ViewGroup>(layoutId)!!
            val view = layout.getChildAt(0) as LevelPlayBannerAdView
            // After load and before any show, the layout stays hidden and the view's auto refresh
            // is paused.
            waitUntil { layout.visibility == View.GONE }
            assertTrue(view.autoRefreshPaused)

            handler.showAd(BannerShowParameters.Builder().build())
            waitUntil { layout.visibility == View.VISIBLE }
            assertTrue(!view.autoRefreshPaused)

            // Hiding through isVisible hides the layout and pauses refresh; setting it back shows
            // the layout and resumes refresh.
            handler.isVisible = false
            waitUntil { layout.visibility == View.GONE && view.autoRefreshPaused }

            handler.isVisible = true
            waitUntil { layout.visibility == View.VISIBLE && !view.autoRefreshPaused }

            handler.destroyAd()
            waitUntil { view.destroyed }
            // Only the MREC is checked for the medium-rectangle size; the banner's size is not
            // asserted.
            if (layoutId == R.id.mrec_view) assertSame(LevelPlayAdSize.MEDIUM_RECTANGLE, view.config.adSize)
            // containsAll does not check order, as the show and impression order is not fixed for
            // these views; the events are included in the failure message.
            assertTrue(events.toString(), events.containsAll(listOf("impression 0.002 USD", "shown IronSource")))
            events.clear()
        }
    }

    @Test
    fun privacyAndChildrenProtectionArePushedToLevelPlayAndTheDebuggerOpens() {
        // Initializes again with child protection and the Google Family flag so their effects can
        // be checked.
        initialize(MAdsSetup.Builder("key", DataProtectionPolicyGDPR(true)).setChildrenPrivacyProtection(true).setIronSourceGoogleFamilySDK(true).build())
        MAdsSDK.setDoNotSellDataProtectionPolicy(true)
        MAdsSDK.showMediationDebugger()
        // The test suite opens asynchronously, so the test polls until the activity it was
        // launched from is recorded.
        waitUntil { LevelPlay.testSuiteLaunchedFrom != null }

        assertEquals(true, LevelPlayPrivacySettings.gdprConsent)
        assertEquals(true, LevelPlayPrivacySettings.ccpa)
        assertEquals(true, LevelPlayPrivacySettings.coppa)
        // Settings pushed for one network are stored under this key, which is read as it stands.
        val network = LevelPlay.networkData.getValue("15c10c839")
        // The same three privacy flags are also sent to that network as the string "true".
        assertEquals(listOf("true", "true", "true"), listOf("has_user_consent", "do_not_sell", "is_child_directed").map { network.getString(it) })
        // Child protection and the family flag set each of these metadata keys to "true"; the key
        // is used as the assertion message.
        for (key in listOf("is_deviceid_optout", "Google_Family_Self_Certified_SDKS", "AdMob_TFUA", "AdMob_TFCD")) {
            assertEquals(key, listOf("true"), LevelPlay.metaData[key])
        }
        // The suite is launched from the activity registered as the top one.
        assertSame(activity, LevelPlay.testSuiteLaunchedFrom)
    }

    /**
     * Polls up to 10 seconds, idling the main looper between checks so posted callbacks run, and
     * fails with the recorded events on timeout.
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
