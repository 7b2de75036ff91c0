// SafeCollector, ScopeCoroutine and the collector's context are internal to kotlinx-coroutines
// (public in bytecode); kind 10 is kotlinx's own flow-context check.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package ads.bridge

import android.content.res.Resources
import androidx.compose.ui.geometry.Offset
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.android.gms.ads.AdError
import com.inmobi.media.Z5
import com.inmobi.media.cb_2
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.NativeAd
import com.moloco.sdk.publisher.RewardedInterstitialAd
import io.ktor.client.plugins.HttpRetryDelayContext
import io.ktor.http.HttpHeaders
import io.ktor.util.StringValuesBuilder
import mediation.InterstitialAdLoader
import mediation.NativeAdLoader
import mediation.RewardedInterstitialAdLoader
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * Each kind selects a branch that casts target, p0 and p1 to the types it expects, unchecked, so a
 * kind paired with the wrong target or argument types throws ClassCastException. Kinds 0, 1, 2,
 * 10, 15 and 16 return a computed value, and every other branch returns Unit after its side
 * effect.
 */
class FunctionDispatcher(val target: Any?, val kind: Int) : (Any?, Any?) -> Any? {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (kind) {
            // Kinds 0 and 1 forward the target and both arguments unchanged to the static a method
            // of the matching class and return its result.
            0 -> return Z5.a(target as Z5, p0 as String, p1 as Map<*, *>)
            1 -> return cb_2.a(target as cb_2, p0 as String, p1 as Map<*, *>)
            2 -> {
                val delegate = target as (Any?, Any?) -> Any?
                val response = p0 as HttpRetryDelayContext
                val attempt = p1 as Int
                // The delay is the larger of the delegate's own delay and Retry-After, read as
                // whole seconds and scaled to milliseconds. For example, a header of 3 gives 3000,
                // so a delegate result of 1500 becomes 3000 and 5000 stays 5000. A missing
                // response or header, or a non-integer value such as an HTTP date, gives 0.
                val retryAfterHeader =
                    response.response?.headers?.get("Retry-After")
                val automatic = retryAfterHeader
                    ?.toLongOrNull()
                    ?.let { it * 1000 }
                    ?: 0L
                return maxOf((delegate.invoke(response, attempt) as Number).toLong(), automatic)
            }
            3 -> {
                val view = target as MaxAdView
                // Kinds 3, 4 and 5 share one pattern. True stores p1 under the response key, false
                // stores it under the error key, and null stores nothing. Every case still loads,
                // and the parameter is set before loadAd so it is attached when the load starts.
                val isAmazon = p0 as Boolean?
                if (isAmazon == true) {
                    view.setLocalExtraParameter("amazon_ad_response", p1)
                } else if (isAmazon == false) {
                    view.setLocalExtraParameter("amazon_ad_error", p1)
                }
                view.loadAd()
                return Unit
            }
            4 -> {
                val amazon = target as MaxInterstitialAd
                val isAmazon = p0 as Boolean?
                if (isAmazon == true) {
                    amazon.setLocalExtraParameter("amazon_ad_response", p1)
                } else if (isAmazon == false) {
                    amazon.setLocalExtraParameter("amazon_ad_error", p1)
                }
                amazon.loadAd()
                return Unit
            }
            5 -> {
                val amazon = target as MaxRewardedAd
                val isAmazon = p0 as Boolean?
                if (isAmazon == true) {
                    amazon.setLocalExtraParameter("amazon_ad_response", p1)
                } else if (isAmazon == false) {
                    amazon.setLocalExtraParameter("amazon_ad_error", p1)
                }
                amazon.loadAd()
                return Unit
            }
            6 -> {
                // The file and p1 are wrapped together and offered with trySend, which never
                // suspends. If the channel is full or closed, the element is dropped and the
                // failed result is ignored.
                val producer = target as ProducerScope<Any?>
                val path = p0 as File
                val params = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.f
                producer.trySend(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e(path, params))
                return Unit
            }
            7 -> {
                val renderer = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2
                val offset = p0 as Offset
                val secondOffset = p1 as Offset
                val metrics = Resources.getSystem().displayMetrics
                // Coordinates are truncated to whole pixels before dividing by the system display
                // density, so x = 301.7 at density 2.0 gives 301 / 2 = 150.5.
                val dpX = offset.x.toInt() / metrics.density
                val dpY = offset.y.toInt() / metrics.density
                renderer.i = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2(dpX, dpY)
                return Unit
            }
            8 -> {
                val renderer = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g_2
                val event = p0 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
                val callback = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c
                val player = renderer.x
                // The event is handed to player.j.a first, and p1 is removed from the j.a
                // collection only after that delivery.
                player.j.a(event)
                player.j.a.remove(callback)
                return Unit
            }
            9 -> {
                val target = target as StringValuesBuilder
                val name = p0 as String
                val values = p1 as List<String>
                // Kinds 9 and 11 both append every listed value under the given name on the
                // builder.
                target.appendAll(name, values)
                return Unit
            }
            10 -> {
                val collector = target as SafeCollector<*>
                val count = p0 as Int
                val element = p1 as CoroutineContext.Element
                val key = element.key
                // Kind 10 is one fold step over the emitting coroutine's context. count is the
                // running total, and collectContext yields the collector's own element for the
                // same key, or null.
                val storedElement = collector.collectContext[key]
                if (key === Job.Key) {
                    // With stored job J, an emission from a ScopeCoroutine whose parent is J
                    // climbs to J and passes. An emission from a plain child coroutine of J stops
                    // at that child and throws.
                    val storedJob = storedElement as Job?
                    var current: Job? = element as Job?
                    var root: Job? = null
                    // Climb through scope coroutines up to the first job that is not one, or the stored job.
                    while (current != null) {
                        if (current === storedJob || current !is ScopeCoroutine<*>) {
                            root = current
                            break
                        }
                        current = current.parent
                    }
                    if (root !== storedJob) {
                        error(
                            "Flow invariant is violated:\n" +
                                "\t\tEmission from another coroutine is detected.\n" +
                                "\t\tChild of $root, expected child of $storedJob.\n" +
                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A Job is counted only when the collector holds one, so with no stored job
                    // the count is unchanged.
                    return if (storedJob == null) count else count + 1
                }
                // Other elements must be the very same instance. A mismatch returns Int.MIN_VALUE,
                // so the later +1 steps leave the total negative.
                return if (element !== storedElement) Int.MIN_VALUE else count + 1
            }
            11 -> {
                val ad = target as StringValuesBuilder
                val key = p0 as String
                val values = p1 as List<String>
                ad.appendAll(key, values)
                return Unit
            }
            12 -> {
                val ad = target as InterstitialAdLoader
                // Kinds 12 and 14 check the error first, so a creation error fails with its own
                // code and description even if an ad came back. A null ad without an error fails
                // with code 103. Only a non-null ad with no error is stored on the loader and then
                // loaded with the bid response and the loader.
                val listener = ad.loadCallback
                val response = p0 as InterstitialAd?
                val error = p1 as MolocoAdError.AdCreateError?
                if (error != null) {
                    val auto =
                        AdError(error.errorCode, error.description, "com.moloco.sdk")
                    listener.onFailure(auto)
                } else if (response == null) {
                    val error =
                        AdError(
                            103,
                            "Moloco ad object returned was null.",
                            "com.google.ads.mediation.moloco"
                        )
                    listener.onFailure(error)
                } else {
                    ad.interstitialAd = response
                    response.load(ad.bidResponse, ad)
                }
                return Unit
            }
            13 -> {
                val ad = target as NativeAdLoader
                val nativeAd = p0 as NativeAd?
                val error = p1 as MolocoAdError.AdCreateError?
                if (nativeAd == null) {
                    // Kind 13 checks the ad first instead, so a non-null native ad loads even when
                    // an error is present, and the error only shapes the failure when the ad is
                    // null.
                    val auto = if (error != null) {
                        AdError(error.errorCode, error.description, "com.moloco.sdk")
                    } else {
                        AdError(
                            103,
                            "Moloco ad object returned was null.",
                            "com.google.ads.mediation.moloco"
                        )
                    }
                    ad.loadCallback.onFailure(auto)
                } else {
                    ad.nativeAd = nativeAd
                    nativeAd.load(ad.bidResponse, ad)
                }
                return Unit
            }
            14 -> {
                val ad = target as RewardedInterstitialAdLoader
                val listener = ad.loadCallback
                val response = p0 as RewardedInterstitialAd?
                val error = p1 as MolocoAdError.AdCreateError?
                if (error != null) {
                    val auto =
                        AdError(error.errorCode, error.description, "com.moloco.sdk")
                    listener.onFailure(auto)
                } else if (response == null) {
                    val error =
                        AdError(
                            103,
                            "Moloco ad object returned was null.",
                            "com.google.ads.mediation.moloco"
                        )
                    listener.onFailure(error)
                } else {
                    ad.rewardedAd = response
                    response.load(ad.bidResponse, ad)
                }
                return Unit
            }
            15 -> {
                val delimiters = target as CharArray
                val input = p0 as CharSequence
                val startIndex = p1 as Int
                // Kind 15 finds the first of any delimiter character at or after startIndex,
                // case-sensitively, and reports length 1. For example, "a,b;c" with , and ; from
                // index 2 gives (3, 1), and no match gives null.
                val index = input.indexOfAny(delimiters, startIndex, false)
                return if (index >= 0) Pair(index, 1) else null
            }
            16 -> {
                val target = target as List<String>
                val input = p0 as CharSequence
                var value = p1 as Int
                // Kind 16 finds the earliest index at or after p1 where any delimiter string
                // starts and returns that index with the matched length, or null.
                var best: Pair<Int, String>? = null
                if (target.size == 1) {
                    var delimiter = target.single()
                    var index =
                        input.indexOf(delimiter, value, false)
                    best = if (index < 0) null else Pair(index, delimiter)
                } else {
                    // A negative start is clamped to 0. The step is always 1, so the loop runs
                    // only when start is at most input.length, and it visits indices up to and
                    // including input.length, where only an empty delimiter can match.
                    val start = if (value < 0) 0 else value
                    var progression =
                        IntProgression.fromClosedRange(start, input.length, 1)
                    if (progression.step > 0 && start <= progression.last || progression.step < 0 && progression.last <= start) {
                        var idx = start
                        while (true) {
                            val match =
                                if (input is String) {
                                    // At each index the first matching delimiter in list order
                                    // wins, not the longest. With ["ab", "abc"] and "xabc" from 0,
                                    // index 1 gives (1, 2). Both branches compare
                                    // case-sensitively.
                                    target.firstOrNull { delimiter ->
                                        delimiter.regionMatches(
                                            0,
                                            input,
                                            idx,
                                            delimiter.length
                                        )
                                    }
                                } else {
                                    target.firstOrNull { delimiter ->
                                        delimiter.regionMatches(
                                            0,
                                            input,
                                            idx,
                                            delimiter.length,
                                            false
                                        )
                                    }
                                }
                            if (match != null) {
                                best = Pair(idx, match)
                                break
                            }
                            if (idx == progression.last) break
                            idx += progression.step
                        }
                    }
                }
                return if (best == null) null else Pair(best.first, best.second.length)
            }
            else -> {
                val consumer = target as (String, String) -> Unit
                val key = p0 as String
                val values = p1 as List<String>
                // Content-Length and Content-Type are dropped. The date headers (a set ktor keeps private) are emitted once per
                // value, and an empty list emits nothing for them. Other names are joined into one
                // value.
                if (
                    "Content-Length" == key ||
                    "Content-Type" == key
                ) {
                    // Content-Length and Content-Type are not forwarded.
                } else if (key in setOf(HttpHeaders.Date, HttpHeaders.Expires, HttpHeaders.LastModified, HttpHeaders.IfModifiedSince, HttpHeaders.IfUnmodifiedSince)) {
                    for (value in values) {
                        consumer(key, value)
                    }
                } else {
                    // Cookie values are joined with "; " and all other names with a comma, so
                    // Accept [a, b] becomes "a,b" and Cookie [x=1, y=2] becomes "x=1; y=2". An
                    // empty list still emits the name once with an empty value.
                    val separator = if ("Cookie" == key) {
                        "; "
                    } else {
                        ","
                    }
                    consumer(key, values.joinToString(separator))
                }
                return Unit
            }
        }
    }

}
