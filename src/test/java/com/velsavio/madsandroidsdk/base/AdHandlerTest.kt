/*
 * Tests the interstitial and banner ad handlers of the SDK against the scripted
 * TestMediationManager under Robolectric, along with network-name matching, the load queue and the
 * policy setters. Before each test, startMediation marks the Robolectric activity as top and
 * installs TestMediationManager. It initializes the manager only while MAdsSDK reports not
 * initialized, so initialization carries over between tests. configure replaces the live-ops
 * config and the per-unit answer scripts, so each handler test calls it before loading. Callbacks
 * arrive through background work and the main looper, so tests poll with waitUntil and compare the
 * strings the listener records. releaseHandler waits for the handler to drain before the next test
 * starts.
 */
package com.velsavio.madsandroidsdk.base

import android.app.Activity
import android.view.View
import com.solrodex.subway.surfers.game.R
import com.velsavio.madsandroidsdk.MAdsSDK
import com.velsavio.madsandroidsdk.base.features.BaseAdLoadQueue
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAd
import com.velsavio.madsandroidsdk.base.listener.IMAdsInitializationListener
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener
import com.velsavio.madsandroidsdk.base.listener.IMediationAdEventListener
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
import com.velsavio.madsandroidsdk.parameters.MediationInitParameters
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyDoNotSell
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyGDPR
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdHandlerTest {

    /**
     * Listener callbacks append here while the test thread polls it, and the copy-on-write list
     * keeps those reads consistent.
     */
    private val events = CopyOnWriteArrayList<String>()

    /**
     * Each checked callback adds one string. Load and show failures append the error directly with
     * no space, so the error "no fill" is recorded as "failedno fill".
     */
    private val listener = object : IMediationAdEventListener {
        override fun onAdLoaded(adInfo: MediationAdInfo) { events += "loaded ${adInfo.adUnitId}" }
        override fun onAdLoadFailed(adInfo: MediationAdInfo, error: String) { events += "failed$error" }
        // Records unit, revenue and entry point, for example "shown b 0.9 menu" when unit b loaded
        // with revenue 0.9 and was shown from "menu".
        override fun onAdShown(adInfo: MediationAdInfo, entryPointId: String) { events += "shown ${adInfo.adUnitId} ${adInfo.revenue} $entryPointId" }
        override fun onAdShowFailed(adInfo: MediationAdInfo, error: String, entryPointId: String) { events += "show failed$error" }
        override fun onAdClicked(adInfo: MediationAdInfo, entryPointId: String) {}
        override fun onAdDismissed(adInfo: MediationAdInfo, entryPointId: String) {}
        override fun onAdImpressionRegistered(adInfo: MediationAdInfo, impressionData: ImpressionData, entryPointId: String) {
            events += "impression ${adInfo.adUnitId} ${impressionData.revenue} ${impressionData.currency} $entryPointId"
        }
    }

    /**
     * Taken when the test instance is built, which is before startMediation runs.
     */
    private val handler = MAdsSDK.getInterstitialAdHandler(listener)

    /**
     * setup() drives the activity to resumed, so it can host banner views and full-screen shows.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun startMediation() {
        // Reports the activity as resumed so the SDK treats it as the current top activity.
        ActivityTopTracker().onActivityResumed(activity)
        // Installed before the initialization check so that every test runs on the scripted
        // manager, even when initialization is skipped.
        MediationInitializer.mediationManager = TestMediationManager
        // Initialization runs only once per process. configure runs first so that Configs holds a
        // non-empty mediation key, which validateMediationInitParameters requires.
        if (!MAdsSDK.isInitialized()) {
            configure()
            val setup = MAdsSetup.Builder("key", DataProtectionPolicyGDPR(true)).build()
            TestMediationManager.initialize(MediationInitParameters(Mediation.AdMob, setup), object : IMAdsInitializationListener {
                override fun onInitialized() {}
                override fun onFailedToInitialize(failureReason: InitializationFailure) {}
            })
            // initMediation is a suspend call, so success is reported asynchronously and has to be
            // waited for.
            waitUntil { MAdsSDK.isInitialized() }
        }
    }

    @After
    fun releaseHandler() {
        // After release, a marker block is queued. Waiting for the marker to run keeps the release
        // work from overlapping the next test.
        handler.release()
        var released = false
        handler.singleTaskBlock { released = true }
        waitUntil { released }
    }

    // Configures interstitial units, each with the answers its loads get.
    private fun configure(vararg units: Pair<StandardAdUnit, List<Double?>>, postBid: Pair<StandardAdUnit, List<Double?>>? = null, key: String = "key") {
        // Each pair is a unit and the answers its successive loads get. The optional post-bid unit
        // is kept apart from the standard units in the format.
        val format = AdUnitFormat(units.map { it.first }, postBid?.first)
        // The key defaults to "key". Passing an empty key makes mediation validation fail, which
        // the initialization test uses.
        val mediation = MediationConfig(AdUnitsPerFormat(interstitial = format), MediationInfo("admob", key))
        Configs.configure(LiveOpsConfig("key", "test", Mediations(listOf(mediation)), SdkSettings()))
        // Drops interstitials from earlier tests so that waits on ads only see units created for
        // this configuration.
        TestMediationManager.ads.clear()
        (units.toList() + listOfNotNull(postBid)).forEach { (unit, answers) ->
            TestMediationManager.scripts[unit.adUnitId] = Collections.synchronizedList(answers.toMutableList())
        }
        // Called for its effect only; the returned handler is discarded.
        MAdsSDK.getInterstitialAdHandler(listener)
    }

    @Test
    fun failedLoadIsRetriedAfterDoublingDelaysAndReportedOnceRetriesRunOut() {
        // A retry limit of 2 means three loads in total: the first and two retries. Each of the
        // three null answers fails with "no fill".
        configure(StandardAdUnit("a", retryLimit = 2) to listOf(null, null, null))

        handler.loadAd()
        waitUntil { events.isNotEmpty() }

        val starts = TestMediationManager.ads.getValue("a").loads.map { it.first }
        assertEquals(3, starts.size)
        // The gaps between load starts must be at least 200 ms and then 400 ms, so the retry delay
        // doubles after each failure.
        assertTrue(starts[1] - starts[0] >= 200 && starts[2] - starts[1] >= 400)
        // Only one failure reaches the listener, after the last retry fails.
        assertEquals(listOf("failedno fill"), events)
    }

    @Test
    fun unansweredLoadFailsAtItsTimeOut() {
        // The empty script leaves the load unanswered. The 0.5 s timeout fails it, and a retry
        // limit of 0 stops any reload.
        configure(StandardAdUnit("a", retryLimit = 0, loadTimeout = 0.5) to emptyList())

        val start = System.currentTimeMillis()
        handler.loadAd()
        waitUntil { events.isNotEmpty() }

        assertTrue(System.currentTimeMillis() - start >= 500)
        assertEquals(1, TestMediationManager.ads.getValue("a").loads.size)
        // The error text here begins with a space, so the recorded string reads "failed The
        // adapter…".
        assertEquals(listOf("failed The adapter failed due to load timeout"), events)
    }

    @Test
    fun postBidFloorRaisesBestStandardRevenueByEachPercentageInTurn() {
        // Unit s loads with revenue 2.0, which becomes the base for the post-bid floor. Unit p
        // fails all three of its loads.
        configure(
            StandardAdUnit("s") to listOf(2.0),
            postBid = StandardAdUnit("p", retryLimit = 2, priceFloorPercentages = listOf(50.0, 25.0)) to listOf(null, null, null)
        )

        handler.loadAd()
        // Waits for the post-bid unit to end in Failed after its third load.
        waitUntil { TestMediationManager.ads["p"]?.currentState == ABaseMediationAd.AdState.Failed && TestMediationManager.ads.getValue("p").loads.size == 3 }

        // The floor is 2.0 raised by 50% (3.0), then by 25% (2.5), then by 50% again (3.0). The
        // percentages cycle, and the third load wraps back to the first.
        assertEquals(listOf(3.0, 2.5, 3.0), TestMediationManager.ads.getValue("p").loads.map { it.second })
        // The post-bid failure produces no event because the standard unit s had already loaded.
        assertEquals(listOf("loaded s"), events)
    }

    @Test
    fun showPicksTheReadyUnitWithTheHighestRevenueAndStoresTheFirstImpressionEcpm() {
        // The first impression of each format is tracked once per process: start as a new process.
        (ABaseMediationAd::class.java.getDeclaredField("firstEcpmTrackedFormats").apply { isAccessible = true }.get(null) as MutableSet<*>).clear()
        // Revenues 0.5, 0.9 and 0.7; the show is expected to pick b at 0.9.
        configure(StandardAdUnit("a") to listOf(0.5), StandardAdUnit("b") to listOf(0.9), StandardAdUnit("c") to listOf(0.7))
        handler.loadAd()
        // All three units must be ready before the show, otherwise a lower-revenue unit could be
        // picked.
        waitUntil { TestMediationManager.ads.size == 3 && TestMediationManager.ads.values.all { it.isReady } }

        handler.showAd(AdShowParameters.Builder().setEntryPointId("menu").build())
        // Preference file the first-impression eCPM is stored in, keyed by format name.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("firstecpmtracker", 0)
        // The preference write and the impression callback are asynchronous, so the test waits for
        // both.
        waitUntil { events.any { it.startsWith("impression") } && prefs.contains("Interstitial") }

        // Load events are filtered out because the three units may load in any order. The
        // impression revenue is 0.9 / 1000 = 9.0E-4 in USD.
        assertEquals(listOf("shown b 0.9 menu", "impression b 9.0E-4 USD menu"), events.filter { !it.startsWith("loaded") })
        assertEquals(0.9f, prefs.getFloat("Interstitial", 0f), 1e-6f)
    }

    @Test
    fun initializationFailsOnAnInvalidKeyAndOtherwisePushesThePolicyBeforeReportingSuccess() {
        val results = CopyOnWriteArrayList<String>()
        val initListener = object : IMAdsInitializationListener {
            override fun onInitialized() { results += "initialized" }
            override fun onFailedToInitialize(failureReason: InitializationFailure) { results += failureReason.reason.name }
        }
        // The do-not-sell policy with children protection off is what a successful initialization
        // should push.
        val setup = MAdsSetup.Builder("key", DataProtectionPolicyDoNotSell(true)).setChildrenPrivacyProtection(false).build()
        // Set directly because this initialization goes straight to the manager rather than
        // through MAdsSDK.initialize.
        MediationInitializer.dataProtectionPolicy = setup.dataProtectionPolicy
        TestMediationManager.pushed.clear()

        // An empty mediation key fails validation, so initialization fails and reports
        // MediationInitializationFailure.
        configure(key = "")
        TestMediationManager.initialize(MediationInitParameters(Mediation.AdMob, setup), initListener)
        waitUntil { results.size == 1 }
        // A failed initialization leaves the SDK reported as not initialized.
        assertEquals(false, MAdsSDK.isInitialized())
        configure()
        TestMediationManager.initialize(MediationInitParameters(Mediation.AdMob, setup), initListener)
        waitUntil { results.size == 2 }

        assertEquals(listOf("MediationInitializationFailure", "initialized"), results)
        // Only the successful run pushes anything: the policy class name, then the children flag.
        assertEquals(listOf(DataProtectionPolicyDoNotSell::class.java.simpleName, "coppa=false"), TestMediationManager.pushed)
    }

    @Test
    fun bannerLoadsOnTheFirstRequestThenShowsHidesAndShowsItsWrapperAgain() {
        // Configures a banner-only format directly, so the interstitial scripts are left
        // untouched.
        val mediation = MediationConfig(AdUnitsPerFormat(banner = AdUnitFormat(listOf(StandardAdUnit("banner")))), MediationInfo("admob", "key"))
        Configs.configure(LiveOpsConfig("key", "test", Mediations(listOf(mediation)), SdkSettings()))
        // Delegates the shared callbacks to listener so banner events land in the same list.
        val banners = MAdsSDK.getBannerAdHandler(object : IMediationAdBannerEventListener, IMediationAdEventListener by listener {
            override fun onAdExpanded(adInfo: MediationAdInfo, entryPointId: String) {}
            override fun onAdCollapsed(adInfo: MediationAdInfo, entryPointId: String) {}
        })

        banners.loadAd(BannerLoadParameters())
        waitUntil { events.isNotEmpty() }
        banners.showAd(BannerShowParameters.Builder().setEntryPointId("game").build())
        // The second event is the "shown" callback for entry point "game".
        waitUntil { events.size == 2 }
        // TestBanner's load places its view under this wrapper through addViewToActivity.
        val wrapper = activity.findViewById<View>(R.id.banner_view)!!
        assertEquals(View.VISIBLE, wrapper.visibility)
        // Hiding sets the wrapper to GONE. Showing again makes it VISIBLE and reports a second
        // shown event with revenue 0.1.
        banners.isVisible = false
        waitUntil { wrapper.visibility == View.GONE }
        banners.isVisible = true
        waitUntil { wrapper.visibility == View.VISIBLE && events.size == 3 }

        assertEquals(listOf("loaded banner", "shown banner 0.1 game", "shown banner 0.1 game"), events)
        banners.release()
    }

    @Test
    fun networkNamesMatchTheFirstNetworkWhoseKeyWordTheyContain() {
        // Inputs cover an adapter class name, a display name, an upper-case code, an unknown name
        // and an empty string.
        val names = listOf("com.google.ads.mediation.unity.UnityMediationAdapter", "Google AdMob", "APPLOVIN_EXCHANGE", "My Net", "")
        // An unknown name gets its space replaced with an underscore, and an empty string gives
        // "unknown".
        assertEquals(listOf("Unity", "AdMob", "AppLovin", "My_Net", "unknown"), names.map { MediationAdInfo("a", network = it).networkName })
    }

    @Test
    fun loadQueueRunsOneLoadPerFullScreenFormatWithHighPriorityFirst() {
        val order = CopyOnWriteArrayList<String>()
        // Interstitial load a starts at once, while b and c wait behind it. rv starts at once
        // because the rewarded format has its own slot.
        BaseAdLoadQueue.enqueueLoadProcess(AdFormat.Interstitial, false) { order += "a" }
        BaseAdLoadQueue.enqueueLoadProcess(AdFormat.Interstitial, false) { order += "b" }
        BaseAdLoadQueue.enqueueLoadProcess(AdFormat.Interstitial, true) { order += "c" }
        BaseAdLoadQueue.enqueueLoadProcess(AdFormat.RewardedVideo, false) { order += "rv" }
        assertEquals(listOf("a", "rv"), order)

        // The first release runs the high-priority c ahead of b even though b was queued first;
        // the second release runs b.
        BaseAdLoadQueue.releaseLoadProcess(AdFormat.Interstitial)
        BaseAdLoadQueue.releaseLoadProcess(AdFormat.Interstitial)
        assertEquals(listOf("a", "rv", "c", "b"), order)
        // The queue state is global, so it is cleared for later tests.
        BaseAdLoadQueue.resetAllLoadQueue()
    }

    @Test
    fun policySettersKeepTheChildrenProtectionAndFamilyFlagsOfTheSetup() {
        // The setup turns on children protection and the family SDK flag, and both must survive
        // the policy setters.
        val setup = MAdsSetup.Builder("key", DataProtectionPolicyGDPR(true))
            .setChildrenPrivacyProtection(true)
            .setIronSourceGoogleFamilySDK(true)
            .build()
        MediationInitializer.dataProtectionPolicy = setup.dataProtectionPolicy
        TestMediationManager.pushed.clear()

        // Each setter replaces the policy and pushes it, followed by the children flag.
        MAdsSDK.setDoNotSellDataProtectionPolicy(true)
        MAdsSDK.setGDPRDataProtectionPolicy(false)

        val policy = MediationInitializer.dataProtectionPolicy
        // The last setter wins: the policy is GDPR with opt-in false.
        assertTrue(policy is DataProtectionPolicyGDPR && !policy.optIn)
        // The children and family flags are carried over from the setup into the new policy.
        assertTrue(policy.coppaEnabled == true && policy.ironSourceGoogleFamilySDKEnabled)
        assertEquals(
            listOf(DataProtectionPolicyDoNotSell::class.java.simpleName, "coppa=true", DataProtectionPolicyGDPR::class.java.simpleName, "coppa=true"),
            TestMediationManager.pushed
        )
    }
}
