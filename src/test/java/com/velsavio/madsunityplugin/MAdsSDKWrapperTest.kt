/*
 * Calls the Unity-facing wrapper statics the way C# would and checks what comes back. It covers an
 * empty app key reported through the initialisation callback, ad loads and shows reported with
 * their format ids, banner positions, the privacy setters and id lookups. SDK state is static and
 * outlives a single test, so each initialising test clears MediationInitializer.mediationManager
 * first. The ad test depends on order: initialize must complete against the local ConfigServer
 * before the ads wrapper's callback is set, and each load or show waits for the event from the
 * call before it.
 */
package com.velsavio.madsunityplugin

import android.app.Activity
import android.widget.FrameLayout
import com.solrodex.subway.surfers.game.R
import com.velsavio.madsandroidsdk.base.ImpressionData
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.Reward
import com.velsavio.madsandroidsdk.base.waitUntil
import com.velsavio.madsandroidsdk.config.MAdsContentProvider
import com.velsavio.madsandroidsdk.mediation.MediationInitializer
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyDoNotSell
import com.velsavio.madsandroidsdk.utils.BannerPosition
import com.velsavio.madsunityplugin.utils.MAdsSDKWrapperUtils
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.ConfigServer

@RunWith(RobolectricTestRunner::class)
class MAdsSDKWrapperTest {

    @Test
    fun initializeWithAnEmptyAppKeyReportsTheFailureReasonAndMessage() {
        // No mediation started by an earlier test in the same sandbox.
        MediationInitializer.mediationManager = null
        // A thread-safe list, because the callback may run off the test thread while waitUntil
        // reads the list.
        val results = CopyOnWriteArrayList<String>()
        val callback = object : MAdsSDKInitialisationCallback {
            override fun onInitialisationCompleted() { results += "completed" }
            override fun onInitialisationFailed(reason: String) { results += reason }
        }

        // initialize returns true here even with an empty key; the failure only arrives later,
        // through the callback.
        assertTrue(MAdsSDKWrapper.initialize(callback, "", 2, false, 0, null, null, false, false, null, null, "{\"level\":3}"))
        waitUntil { results.isNotEmpty() }

        // Only the failure callback fires, once, and its text joins the reason and the message as
        // "InvalidAppKey: ...".
        assertEquals(listOf("InvalidAppKey: The MAds AppKey has no value"), results)
    }

    @Test
    fun adCallsReachTheUnityCallbackWithTheFormatIdAndAnUnknownBannerPositionShowsAtTheDefault() {
        Robolectric.buildContentProvider(MAdsContentProvider::class.java).create()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The server answers config requests for key k1, the same key passed to initialize below.
        val server = ConfigServer().install().serve("k1", ConfigServer.sampleConfig())
        MediationInitializer.mediationManager = null
        var initialized = false
        MAdsSDKWrapper.initialize(object : MAdsSDKInitialisationCallback {
            override fun onInitialisationCompleted() { initialized = true }
            override fun onInitialisationFailed(reason: String) {}
        }, "k1", 0, false, 0, null, null, false, false, null, null, "{\"installTime\":1734567890123}")
        waitUntil { initialized }
        // A whole-number segment beyond Int range reaches the config request whole.
        val segments = JSONObject(server.requestsTo("/configs/k1/latest/config-v1.json").single().body)
        assertEquals(1734567890123L, segments.getLong("installTime"))
        val events = CopyOnWriteArrayList<String>()
        // getInstance returns the shared wrapper, so setting callback here replaces any callback
        // left from an earlier test.
        val wrapper = MAdsAdsManagementWrapper.getInstance()
        wrapper.callback = object : MAdsAdsManagementCallback {
            override fun onAdLoaded(adFormatId: Int, adInfo: MediationAdInfo) { events += "loaded $adFormatId ${adInfo.adUnitId}" }
            override fun onAdLoadFailed(adFormatId: Int, adInfo: MediationAdInfo, error: String) { events += "load failed $adFormatId" }
            override fun onAdShown(adFormatId: Int, adInfo: MediationAdInfo, entryPointId: String) { events += "shown $adFormatId $entryPointId" }
            override fun onAdShowFailed(adFormatId: Int, adInfo: MediationAdInfo, error: String, entryPointId: String) { events += "show failed $adFormatId" }
            override fun onAdClicked(adFormatId: Int, adInfo: MediationAdInfo, entryPointId: String) {}
            override fun onAdDismissed(adFormatId: Int, adInfo: MediationAdInfo, entryPointId: String) {}
            override fun onAdImpressionRegistered(adFormatId: Int, adInfo: MediationAdInfo, impressionData: ImpressionData, entryPointId: String) {}
            override fun onAdRewarded(adFormatId: Int, adInfo: MediationAdInfo, reward: Reward, entryPointId: String) {}
            override fun onAdExpanded(adFormatId: Int, adInfo: MediationAdInfo, entryPointId: String) {}
            override fun onAdCollapsed(adFormatId: Int, adInfo: MediationAdInfo, entryPointId: String) {}
        }

        wrapper.loadInterstitial()
        // Each wait counts events, so a call starts only after the previous one was reported; the
        // interstitial reports format id 2 and the banner reports format id 1.
        waitUntil { events.isNotEmpty() }
        wrapper.showInterstitial("menu")
        waitUntil { events.size == 2 }
        wrapper.loadBanner(0)
        waitUntil { events.size == 3 }
        wrapper.showBanner("hud", 0, 0f, 0f)
        // banner_view is the app's banner container, and the !! fails the test if showBanner did
        // not put it in the activity.
        val layout = activity.findViewById<FrameLayout>(R.id.banner_view)!!
        // Position id 0 places the banner at TOP_START.
        waitUntil { (layout.layoutParams as FrameLayout.LayoutParams).gravity == BannerPosition.TOP_START.gravity }
        // Id 9 matches no position, and the banner moves to the default position instead of
        // failing.
        wrapper.showBanner("hud", 9, 0f, 0f)
        waitUntil { (layout.layoutParams as FrameLayout.LayoutParams).gravity == BannerPosition.defaultBannerPosition.gravity }

        // distinct() drops repeats, since the banner is shown twice and both shows may report
        // "shown 1 hud".
        assertEquals(listOf("loaded 2 sample-interstitial", "shown 2 menu", "loaded 1 sample-banner", "shown 1 hud"), events.distinct())
        wrapper.destroyBanner()
        server.stop()
    }

    @Test
    fun privacySettersKeepOnlyTheLastChoiceForInitializeAndPassItOn() {
        MAdsSDKWrapper.setGDPRDataProtection(true)
        // The Do Not Sell call comes last, so it alone is kept, replacing the GDPR choice made one
        // line earlier.
        MAdsSDKWrapper.setDoNotSellDataProtection(false)

        val stored = MAdsSDKWrapper.WrappperDataPolicy.getDataProtectionPolicy()
        assertTrue(stored is DataProtectionPolicyDoNotSell && !stored.optOut)
        // The same choice is also handed to MediationInitializer, not only stored for a later
        // initialize.
        val passed = MediationInitializer.dataProtectionPolicy
        assertTrue(passed is DataProtectionPolicyDoNotSell && !passed.optOut)
    }

    @Test
    fun unknownBannerIdsMapToNoValue() {
        // These lookups give null for unknown ids, while showBanner with id 9 above still ends at
        // the default position.
        assertNull(MAdsSDKWrapperUtils.getBannerPositionfromId(7))
        assertNull(MAdsSDKWrapperUtils.getBannerSizeType(2))
    }
}
