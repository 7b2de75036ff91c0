/*
 * Provides the scripted mediation that the handler tests run on, plus a waitUntil helper that
 * drives the main looper. Before loading, tests fill scripts by ad unit id. Creating an
 * interstitial registers it in ads, so tests can read its load history and state. Each load
 * consumes the head of its unit's script: a revenue loads, null fails and an empty script leaves
 * the load unanswered. pushed records, in call order, the policy class names and children flags
 * the SDK sets. Banners always load with revenue 0.1 and attach a plain view to the activity.
 * MRECs and rewarded ads cannot be created.
 */
package com.velsavio.madsandroidsdk.base

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.util.Size
import android.view.View
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAdBanner
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdBanner
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdInterstitial
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdMREC
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdRewardedVideo
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener
import com.velsavio.madsandroidsdk.base.listener.IMediationAdEventListener
import com.velsavio.madsandroidsdk.base.listener.IMediationAdRewardedVideoEventListener
import com.velsavio.madsandroidsdk.base.manager.AMediationManager
import com.velsavio.madsandroidsdk.mediation.Mediation
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters
import com.velsavio.madsandroidsdk.parameters.AdShowParameters
import com.velsavio.madsandroidsdk.parameters.BannerLoadParameters
import com.velsavio.madsandroidsdk.parameters.MediationInitParameters
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicy
import java.util.concurrent.ConcurrentHashMap
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Shadows.shadowOf

/**
 * A mediation for the tests: its interstitials answer each load with the next scripted revenue
 * (null fails the load; an empty script leaves the load unanswered), and it records what is pushed
 * to it.
 */
object TestMediationManager : AMediationManager() {
    override val mediation = Mediation.AdMob
    /**
     * Script lists are keyed by ad unit id; configure wraps them in synchronized lists because
     * loads remove their heads.
     */
    val scripts = ConcurrentHashMap<String, MutableList<Double?>>()
    /**
     * Holds the latest interstitial for each unit id; creating another instance for the same unit
     * replaces it.
     */
    val ads = ConcurrentHashMap<String, TestInterstitial>()
    val pushed = CopyOnWriteArrayList<String>()

    override fun getVersion() = "test"
    /**
     * Any non-empty mediation key passes validation, and an empty one fails.
     */
    override fun validateMediationInitParameters(parameters: MediationInitParameters) = parameters.mediationKey.isNotEmpty()
    override fun getMediationTestDeviceId(parameters: MediationInitParameters) = ""
    /**
     * Initialization succeeds at once, with no network setup.
     */
    override suspend fun initMediation(context: Context, parameters: MediationInitParameters) = mediationInitializationSuccess()
    override fun createMediationInterstitialAd(adUnitId: String, listener: IMediationAdEventListener): IMediationAdInterstitial =
        TestInterstitial(adUnitId, listener).also { ads[adUnitId] = it }
    override fun createMediationBannerAd(adUnitId: String, listener: IMediationAdBannerEventListener): IMediationAdBanner = TestBanner(adUnitId, listener)
    /**
     * MREC and rewarded creation throw, so only interstitial and banner handlers can run on this
     * manager.
     */
    override fun createMediationMRECAd(adUnitId: String, listener: IMediationAdBannerEventListener): IMediationAdMREC = error("no MRECs")
    override fun createMediationRewardedVideoAd(adUnitId: String, listener: IMediationAdRewardedVideoEventListener): IMediationAdRewardedVideo = error("no rewarded")
    override fun setMediationChildrenOnlinePrivacyProtection(enabled: Boolean) { pushed += "coppa=$enabled" }
    override fun setMediationDataProtectionPolicy(policy: DataProtectionPolicy) { pushed += policy.javaClass.simpleName }
    override fun setMediationSegments(name: String, segments: Map<String, String>) {}
    override fun setMediationLoggingDebug(enabled: Boolean) {}
    override fun setMediationTestMode(testDeviceId: String) {}
    override fun setMediationUserId(userId: String) {}
    override fun showMediationDebugger() {}
}

/**
 * The interstitial the scripted manager creates: each load records its start time and floor, then
 * answers from its unit's script.
 */
class TestInterstitial(adUnitId: String, listener: IMediationAdEventListener) : AMediationAdInterstitial(adUnitId, listener) {
    // Start time and post-bid floor of each load
    val loads = CopyOnWriteArrayList<Pair<Long, Double>>()
    /**
     * Written by loads and destroy, and read through isMediationAdReady.
     */
    @Volatile var loaded = false

    override fun getMediationManager() = TestMediationManager
    override fun isMediationAdReady() = loaded
    override suspend fun mediationDestroyAd() { loaded = false }
    override suspend fun mediationShowAd(activity: Activity, showParameters: AdShowParameters) {
        onAdShown(currentLoadedAdInfo)
        // The impression revenue is the loaded revenue divided by 1000 in USD, so 0.9 becomes
        // 9.0E-4.
        onAdImpressionRegistered(MediationAdInfo(this, "TestNet", "placement"), "USD", currentLoadedAdInfo.revenue / 1000)
    }
    override suspend fun mediationLoadAd(context: Context, loadParameters: AAdLoadParameters) {
        // Every attempt is recorded, including unanswered ones, together with the post-bid floor
        // in force at that moment.
        loads += System.currentTimeMillis() to postBidFloor
        // A unit with no script, or an empty one, never answers, which leaves the handler's load
        // timeout to end the attempt.
        val script = TestMediationManager.scripts[adUnitId] ?: return
        if (script.isEmpty()) return
        // Consumes the head of the script, so each retry gets the next scripted answer.
        val revenue = script.removeAt(0)
        // Readiness is set before the callback, so the ad is already ready when onAdLoaded is
        // handled.
        loaded = revenue != null
        if (revenue != null) onAdLoaded(MediationAdInfo(this, "TestNet", "placement", revenue)) else onAdLoadFailed(MediationAdInfo(this), "no fill")
    }
}

/**
 * A banner whose loads put a plain view in the Activity and succeed.
 */
class TestBanner(adUnitId: String, listener: IMediationAdBannerEventListener) : ABaseMediationAdBanner(adUnitId, listener), IMediationAdBanner {
    override var bannerView: View? = null
    override fun getMediationManager() = TestMediationManager
    override fun startAutoRefresh() {}
    override fun stopAutoRefresh() {}
    override fun setRefreshTimeInSeconds(time: Int) {}
    override fun destroyBannerAd() { bannerView = null }
    /**
     * A zero size is returned, so no real layout size is needed in the tests.
     */
    override fun getCalculatedBannerSizeInPixels(activity: Activity, bannerLoadParameters: BannerLoadParameters) = Size(0, 0)
    override fun mediationLoadAd(activity: Activity, loadParameters: BannerLoadParameters) {
        // Puts the view into the activity's banner wrapper, which the banner test then looks up.
        bannerView = View(activity).also { addViewToActivity(activity, it, loadParameters) }
        onAdLoaded(MediationAdInfo(this, "TestNet", "placement", 0.1))
    }
}

/**
 * Runs the main looper until the condition holds.
 */
fun waitUntil(condition: () -> Boolean) {
    // Fails the test after 10 seconds rather than hanging.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        // Runs the tasks posted to the paused Robolectric main looper so that callbacks queued
        // there are delivered.
        shadowOf(Looper.getMainLooper()).idle()
        // Gives background threads time to progress between checks.
        Thread.sleep(5)
    }
}
