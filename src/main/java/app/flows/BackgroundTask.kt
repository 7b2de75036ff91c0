/*
 * Runs one action chosen by kind against target and returns that action's result, so a single
 * class serves as many different suspend blocks. Kinds 0 to 17 each have a branch, and every other
 * value falls to the DiskLruCache branch; each branch first casts target, so a mismatched pairing
 * throws ClassCastException. Kinds 1, 2, 4 and 5 release an ad by clearing its listeners before
 * nulling the field, so a repeat call does nothing and returns null. Other branches guard one-time
 * setup with a flag or null check, send a report through reflection, read an expiry from a token,
 * or flush a pending list once.
 */
package app.flows

import android.util.Base64
import com.ironsource.rh
import com.velsavio.madsandroidsdk.mediation.CoroutineStateMachine
import com.velsavio.madsandroidsdk.mediations.admob.AdMobInterstitialAd
import com.velsavio.madsandroidsdk.mediations.admob.AdMobRewardedVideo
import com.velsavio.madsandroidsdk.mediations.applovin.AmsReport
import com.velsavio.madsandroidsdk.mediations.applovin.AppLovinInterstitialAd
import com.velsavio.madsandroidsdk.mediations.applovin.AppLovinRewardedVideoAd
import com.velsavio.madsandroidsdk.mediations.applovin.AppLovinSdkState
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.y
import com.moloco.sdk.internal.ilrd.p_2
import com.moloco.sdk.internal.ilrd.s_2
import com.moloco.sdk.internal.ilrd.t_2
import com.moloco.sdk.internal.ilrd.u_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.v0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.n1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import okhttp3.internal.cache.DiskLruCache
import org.json.JSONObject

/**
 * Implements the suspend function type, so an instance can be passed wherever a suspend (Any?) ->
 * Any? block is expected; kind and target are fixed at construction and never change.
 */
class BackgroundTask(private val kind: Int, private val target: Any?) : suspend (Any?) -> Any? {
    // Callers build it as a coroutine block: (target, completion, kind).
    constructor(target: Any?, completion: Continuation<*>?, kind: Int) : this(kind, target)

    /**
     * The argument is ignored: the outcome depends only on kind and target.
     */
    override suspend fun invoke(p1: Any?): Any? = run()

    suspend fun run(): Any? {
        return when (kind) {
            // Returns target itself; the cast checks its type and throws if it is not a
            // StoredConfig.
            0 -> target as StoredConfig
            1 -> {
                target as AdMobInterstitialAd
                // The block runs only when an ad is held, so the branch yields Unit after a
                // release and null if the field was already null; callbacks are detached before
                // the field is nulled.
                target.interstitialAd?.run {
                    fullScreenContentCallback = null
                    onPaidEventListener = null
                    target.interstitialAd = null
                }
            }
            2 -> {
                target as AdMobRewardedVideo
                // Same release as kind 1, with the server-side verification options also reset to
                // null.
                target.rewardedAd?.run {
                    setServerSideVerificationOptions(null)
                    fullScreenContentCallback = null
                    onPaidEventListener = null
                    target.rewardedAd = null
                }
            }
            3 -> {
                target as AmsReport
                // The AdSurge SDK is optional and looked up by reflection once
                val sdk: Any?
                if (AppLovinSdkState.initialized) {
                    var instance = AppLovinSdkState.cachedValue
                    if (instance == null) {
                        try {
                            val sdkClass = Class.forName("com.adsurge.adn.managers.AdSurgeAdSdk")
                            instance = sdkClass.getMethod("getInstance").invoke(sdkClass)
                            AppLovinSdkState.cachedValue = instance
                        } catch (e: Exception) {
                            AppLovinSdkState.initialized = false
                            instance = null
                        }
                    }
                    sdk = instance
                } else {
                    sdk = null
                }
                if (sdk != null) {
                    val reportData = mutableMapOf<String, Any?>()
                    // Only eventId 1 and 2 map to report codes (10001 and 10002); any other value
                    // throws here, outside the try, so the exception reaches the caller and no
                    // report is sent.
                    val eventId = when (target.eventId) {
                        1 -> 10001
                        2 -> 10002
                        else -> throw NullPointerException()
                    }
                    reportData["event_id"] = eventId
                    // Takes the text after the first @, or an empty string when there is none.
                    // Example: traceId "req@42" gives trace_id = channel value + "@42", traceId
                    // "req" gives the channel value alone, and "a@b@c" keeps "b@c".
                    val traceSuffix = target.traceId.substringAfter("@", "")
                    reportData["trace_id"] = if (traceSuffix.length > 0) {
                        AppLovinSdkState.eventChannel.value + "@" + traceSuffix
                    } else {
                        AppLovinSdkState.eventChannel.value
                    }
                    reportData["timestamp"] = target.timestamp
                    reportData["ad_scene"] = target.adScene.name
                    reportData["ad_unit_id"] = target.adUnitId
                    reportData["placement_id"] = target.placementId
                    reportData["adn_name"] = target.networkName
                    reportData["revenue"] = target.revenue
                    try {
                        // The method is resolved on the instance's runtime class on each call; a
                        // missing method or a failure inside it is printed and swallowed, and the
                        // debug log is written only after a successful call.
                        val method = sdk.javaClass.getMethod("uploadInformation", Map::class.java)
                        method.invoke(sdk, reportData)
                        MediationUtils.log(LogLevel.DEBUG, "MAds SDK - AMS Report Sent - Report Data: $reportData")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Returns Unit whether or not a report was sent.
                Unit
            }
            4 -> {
                target as AppLovinInterstitialAd
                // Listeners are removed before destroy() and the field is nulled last; a second
                // call finds null, does nothing and returns null.
                target.interstitialAd?.run {
                    setListener(null)
                    setRevenueListener(null)
                    destroy()
                    target.interstitialAd = null
                }
            }
            5 -> {
                target as AppLovinRewardedVideoAd
                // Same teardown order as kind 4, applied to the rewarded ad field.
                target.rewardedAd?.run {
                    setListener(null)
                    setRevenueListener(null)
                    destroy()
                    target.rewardedAd = null
                }
            }
            6 -> {
                target as com.moloco.sdk.acm.eventprocessing.h
                (target.a as com.moloco.sdk.acm.eventprocessing.c).a()
                Unit
            }
            7 -> {
                (target as com.moloco.sdk.acm.services.a_2).a.a()
                Unit
            }
            8 -> {
                target as com.moloco.sdk.acm.services.c
                // compareAndSet flips the flag atomically, so the observer is added at most once
                // per target even if this runs again or concurrently.
                if (target.c.compareAndSet(false, true)) {
                    com.moloco.sdk.acm.services.d_2.b("ApplicationLifecycleObserver", "Start observing application lifecycle events")
                    target.a.addObserver(target.b)
                }
                Unit
            }
            9 -> {
                target as String
                // Reads the expiry time from the token's encoded payload
                try {
                    // Takes the second colon-separated part, then the second dot-separated segment
                    // of that, Base64-decodes it with default flags and reads the long field exp
                    // from the JSON text. Example: "x:a.b.c" gives segment "b". Too few parts, bad
                    // Base64 or a missing exp all throw and are caught below.
                    val value = target.split(':')[1]
                    val byteArray = value.split(".")[1]
                    val payload = Base64.decode(byteArray, 0)
                    val exp = JSONObject(payload.decodeToString()).getLong("exp")
                    com.moloco.sdk.internal.z_2(com.moloco.sdk.internal.bidtoken.a_2(exp))
                } catch (e: Exception) {
                    // Any parse failure becomes a returned value carrying the exception text and
                    // -1 instead of propagating.
                    y(com.moloco.sdk.internal.n_2(e.toString(), -1))
                }
            }
            10 -> {
                target as com.moloco.sdk.internal.error.crash.b_2
                // The previous default handler is saved in target.b before the new handler is
                // installed; once b holds a handler, later calls leave the installed handler
                // alone.
                if (target.b == null) {
                    target.b = Thread.getDefaultUncaughtExceptionHandler()
                    Thread.setDefaultUncaughtExceptionHandler(
                        com.moloco.sdk.internal.error.crash.a_2(target, 0)
                    )
                }
                Unit
            }
            11 -> {
                target as ComponentState
                // Each element is handled by its current state: s_2 only logs a warning, t_2 is
                // skipped, and u_2 calls b() and may start observing.
                for (element in (target.items as Lazy<List<p_2>>).value) {
                    when (val state = element.state.value) {
                        is s_2 -> {
                            MolocoLogger.warn(
                                "IlrdService",
                                "Failed to subscribe to " + rh.w(element.a()) + " ILRD: " + state.a
                            )
                        }
                        is u_2 -> {
                            // A failed result is logged; only a successful one continues below, so
                            // failures are neither registered nor observed.
                            val result = element.b()
                            val error = result.exceptionOrNull()
                            if (error != null) {
                                MolocoLogger.warn(
                                    "IlrdService",
                                    "Failed to subscribe to " + rh.w(element.a()) + " ILRD: " + error
                                )
                            }
                            if (result.isSuccess) {
                                (target.registered as MutableSet<p_2>).add(element)
                                val flow = element.c()
                                val observer = CoroutineStateMachine(target, null, 6)
                                flow.onEach(observer as suspend (Any?) -> Unit).launchIn(target.scope as CoroutineScope)
                            }
                        }
                        is t_2 -> {
                        }
                    }
                }
                Unit
            }
            12 -> {
                (target as com.moloco.sdk.internal.services.init.g_2).a.edit().clear().commit()
                Unit
            }
            13 -> {
                target as n0
                // The resolved value is stored in target.g and logged, and is also the branch
                // result because also returns its receiver.
                v0.a(target.c.a).also {
                    target.g = it
                    MolocoLogger.debug(
                        "AggregatedFullscreenAd",
                        "Native ad resolved creativeType: $it"
                    )
                }
            }
            // Kind 14 has no action and returns Unit.
            14 -> {}
            15 -> {
                target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2
                val state = target.j
                // Pending items are passed to y.g once and the list is then set to null, so
                // running this again sends nothing twice; b(...) below is called either way.
                val pending = state.items as ArrayList<String>?
                if (pending != null) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.y.g(
                        state.tracker as n1_2,
                        pending,
                        null,
                        14
                    )
                    state.items = null
                }
                target.b(
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c.a
                )
                Unit
            }
            16 -> {
                target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.VastRenderer
                val tracking = target.eventProcessor
                // Same one-shot flush as kind 15: the list is sent once and then cleared.
                val pending = tracking.c_3 as List<String>?
                if (pending != null) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.y.g(
                        tracking.f_2 as n1_2,
                        pending,
                        null,
                        14
                    )
                    tracking.c_3 = null
                }
                val event = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.a_2.DisplayStarted
                // The DisplayStarted event is handled in a coroutine launched in target.scope; run
                // returns Unit without waiting for it.
                target.scope.launch(
                    block = w0(
                        target,
                        event,
                        null,
                        1
                    )
                )
                Unit
            }
            17 -> {
                (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g_2).b(
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.c.c
                )
                Unit
            }
            else -> {
                // Any kind outside 0 to 17, negative values included, reaches this branch, so
                // target must then be a DiskLruCache.
                target as DiskLruCache
                // okhttp keeps this cleanup private to DiskLruCache (nothing unless initialized and
                // open; trimToSize, a journal rebuild once 2000 redundant ops have piled up, a
                // blackhole journal on failure). Setting maxSize schedules it on the cache's queue.
                target.maxSize = target.maxSize
                Unit
            }
        }
    }
}
