/*
 * Runs one of many small suspendable blocks chosen by the integer id. The blocks cover
 * interstitial and rewarded ad loads, revenue event logging, bid-response parsing and decoding,
 * disk-space grading, ad-renderer event forwarding, web view settings and a video data source that
 * opens partly downloaded files. Callers invoke an instance as a suspend function. invoke first
 * builds a fresh copy through create, which for some ids carries the call argument in as receiver,
 * and then runs invokeSuspend on that copy. Each branch casts receiver and args to the types it
 * needs, so an id paired with mismatched objects fails at the cast. Only ids 5, 7, 8, 17, 20 and
 * 21 pass their result back through invoke, and all others return Unit.
 */
package com.velsavio.madsandroidsdk.mediation

import android.content.Context
import android.os.Bundle
import android.os.StatFs
import android.util.Base64

import androidx.datastore.preferences.core.MutablePreferences
import androidx.lifecycle.Lifecycle

import app.bridge.TaggedHolder
import ads.bridge.CallbackDispatcher
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.velsavio.madsandroidsdk.base.listener.IMAdsInitializationListener
import com.velsavio.madsandroidsdk.base.listener.InitializationFailure
import com.velsavio.madsandroidsdk.mediations.admob.AdMobInterstitialAd
import com.velsavio.madsandroidsdk.mediations.admob.AdMobRewardedVideo
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.ilrd.k_2
import com.moloco.sdk.internal.ilrd.o_2
import com.moloco.sdk.internal.ortb.model.y
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.v0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.g_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.b0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.f0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.g0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.h0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.y0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.v_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.l_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.u_2
import container.AdContainerFactory
import jobs.JobHolder
import app.settings.MraidPresenter
import app.serial.SdkUtils
import kotlinx.serialization.MissingFieldException
import androidx.media3.datasource.DataSpec

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.CancellationException
import java.util.zip.GZIPInputStream

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * receiver is mutable so that create can set it after construction for the ids that take an
 * argument. args and id are fixed for the lifetime of the instance.
 */
class CoroutineStateMachine(var receiver: Any?, val args: Any?, completion: Continuation<*>?, val id: Int) : suspend (Any?) -> Any? {

    /**
     * Starts with a null receiver, which create then fills with the call argument for ids 6, 9,
     * 11, 12, 16, 17, 22 and the fallback.
     */
    constructor(args: Any?, completion: Continuation<*>?, id: Int) : this(null, args, completion, id)

    // Blocks that take an argument keep it as the receiver of the new instance
    fun create(param: Any?): CoroutineStateMachine = when (id) {
        // For these ids the call argument is ignored. The copy reuses this instance's receiver and
        // args, so the same objects are acted on at every call.
        0, 1, 2, 3, 4, 5, 7, 8, 10, 13, 14, 15, 18, 19, 20, 21 -> CoroutineStateMachine(receiver, args, null, id)
        // These ids take the argument as receiver. Any id outside 0 to 22 is remapped to 23, which
        // sends invokeSuspend to its final preferences branch.
        6, 9, 11, 12, 16, 17, 22 -> CoroutineStateMachine(args, null, id).also { it.receiver = param }
        else -> CoroutineStateMachine(args, null, 23).also { it.receiver = param }
    }

    /**
     * Every call works on a fresh copy from create, so the argument never overwrites this
     * instance's own receiver.
     */
    override suspend operator fun invoke(param: Any?): Any? {
        val result = create(param).invokeSuspend()
        return when (id) {
            // Only these ids yield a value that callers get back. For example, id 17 returns
            // whether a stream status counts as finished, and id 20 returns the byte count that
            // was opened.
            5, 7, 8, 17, 20, 21 -> result
            else -> Unit
        }
    }

    /**
     * Each branch reads receiver and args with the casts it needs, does one task and returns. The
     * final branch, reached by id 23 from create, applies the function in args to the
     * MutablePreferences receiver, and any value that function returns is dropped.
     */
    fun invokeSuspend(): Any? {
        when (id) {
            // Forwards the stored failure to the initialization listener held as receiver.
            0 -> {
                (receiver as IMAdsInitializationListener).onFailedToInitialize(args as InitializationFailure)
                return Unit
            }
            1 -> {
                val interstitialAd = receiver as AdMobInterstitialAd
                val bundle = Bundle()
                // Only a cached value of exactly true adds the rdp extra. False or null sends an
                // empty extras bundle.
                if (SdkUtils.cachedBoolean == true) {
                    bundle.putInt("rdp", 1)
                }
                val adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
                // If the receiver holds an amazonAd, that object may return its own builder. Any
                // other result falls back to adRequest, including null when there is no amazonAd.
                val apsAdMobRequest = interstitialAd.amazonAd?.setAdMobRequest(adRequest)
                val request = if (apsAdMobRequest is AdRequest.Builder) apsAdMobRequest else adRequest
                // args must be a Context. The load outcome arrives later through the receiver's
                // adLoadCallback, not as the return value of this block.
                InterstitialAd.load(args as Context, interstitialAd.adUnitId, request.build(), interstitialAd.adLoadCallback)
                return Unit
            }
            2 -> {
                val rewardedVideo = receiver as AdMobRewardedVideo
                val bundle = Bundle()
                if (SdkUtils.cachedBoolean == true) {
                    bundle.putInt("rdp", 1)
                }
                val adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
                val apsAdMobRequest = rewardedVideo.amazonAd?.setAdMobRequest(adRequest)
                val request = if (apsAdMobRequest is AdRequest.Builder) apsAdMobRequest else adRequest
                // Uses the same request building as id 1, but loads a rewarded ad and reports
                // through rewardedLoadListener.
                RewardedAd.load(args as Context, rewardedVideo.adUnitId, request.build(),
                    rewardedVideo.rewardedLoadListener
                )
                return Unit
            }
            3 -> {
                val list = com.moloco.sdk.acm.services.d_2.b
                val key = receiver as String
                val iterator = list.iterator()
                // An empty list ends the block with no effect.
                if (!iterator.hasNext()) {
                    return Unit
                }
                if (iterator.next() == null) {
                    com.moloco.sdk.acm.services.d_2.a
                    com.moloco.sdk.acm.services.d_2.f(key)
                    throw NullPointerException()
                }
                throw NoWhenBranchMatchedException()
            }
            4 -> {
                (receiver as Lifecycle).addObserver(args as k_2)
                return Unit
            }
            5 -> {
                // Combines the receiver's h field with the string argument, and the result is
                // handed straight back through invoke.
                return com.moloco.sdk.internal.ilrd.e((receiver as k_2).h, args as String)
            }
            6 -> {
                val adData = receiver as o_2
                MolocoLogger.info("IlrdService", "Revenue event: $adData")
                // args must be a JobHolder whose target is a k_2. That target's a field serves as
                // the scope for the launch below.
                val caller = (args as JobHolder).target as k_2
                val context = caller.a
                val getIlrdAdRevenueEntity = com.moloco.sdk.internal.ilrd.f(caller, adData, null)
                // launch does not wait, so this block returns Unit before the revenue entity work
                // runs.
                context.launch(
                    EmptyCoroutineContext,
                    CoroutineStart.DEFAULT,
                    getIlrdAdRevenueEntity as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            7 -> {
                // Parse outcomes are wrapped, not thrown. Success goes through z_2 and each
                // failure through y with its cause, so callers branch on the returned wrapper.
                return try {
                    val json = (receiver as com.moloco.sdk.internal.ortb.d_2).a
                    val response = com.moloco.sdk.internal.ortb.f.a(json.decodeFromString(
                        y.Companion.serializer(), args as String))
                    com.moloco.sdk.internal.z_2(response)
                } catch (e: MissingFieldException) {
                    // Handle missing fields
                    com.moloco.sdk.internal.y(com.moloco.sdk.internal.ortb.MissingRequiredFields(e.missingFields))
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that a cancelled coroutine is not reported as a
                    // parse failure. This catch must stay before the generic Exception catch.
                    throw e
                } catch (e: Exception) {
                    // Handle other errors
                    com.moloco.sdk.internal.y(com.moloco.sdk.internal.ortb.a_2(e))
                }
            }
            8 -> {
                MolocoLogger.debug("Base64GzippedBidProcessor", "Starting bid response pre-process with base64 decode and gunzip")
                val base64data = args as String
                // The result stays null when either decode step fails, and that null is returned
                // to the caller.
                var result: String? = null
                try {
                    // A malformed base64 string makes decode throw IllegalArgumentException, which
                    // the outer catch handles.
                    val bin = Base64.decode(base64data, Base64.DEFAULT)
                    MolocoLogger.debug("Base64GzippedBidProcessor", "Base64 decoded bidresponse: $bin")
                    val binaryIn = ByteArrayInputStream(bin)
                    // The constructor reads the gzip header at once. Input that is not gzip
                    // therefore throws here, before the inner try, and is logged by the outer
                    // catch.
                    val gunzip = GZIPInputStream(binaryIn, 2048)

                    val s = ByteArrayOutputStream()
                    val buffer = ByteArray(2048)
                    // The inner catch covers corrupt data found while reading. The finally closes
                    // both streams whether or not reading succeeded.
                    result = try {
                        while (true) {
                            val realSize = gunzip.read(buffer)
                            if (realSize == -1) {
                                break
                            }

                            // Each chunk of up to 2048 bytes is collected, and the whole is
                            // decoded as UTF-8 once at the end.
                            s.write(buffer, 0, realSize)
                        }
                        String(s.toByteArray(), Charsets.UTF_8)
                    } catch (ex: Exception) {
                        MolocoLogger.warn("Base64GzippedBidProcessor", "Failed to unzip bidresponse, perhaps a non-gzipped response")
                        null
                    } finally {
                        binaryIn.close()
                        gunzip.close()
                    }
                } catch (e: Exception) {
                    MolocoLogger.warn("Base64GzippedBidProcessor", "Failed to base64 decode bidresponse, perhpas a non-base64 encoded response")
                }

                MolocoLogger.debug("Base64GzippedBidProcessor", "Processed bidresponse: $result")
                return result
            }
            9 -> {
                // Both launches return at once, so the layout steps below run without waiting for
                // either block started from e.
                val coroutineScope = receiver as CoroutineScope
                val adView = args as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.f
                coroutineScope.launch(
                    block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.e(adView, null, 0)
                        as suspend CoroutineScope.() -> Unit
                )
                coroutineScope.launch(
                    block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.e(adView, null, 1)
                        as suspend CoroutineScope.() -> Unit
                )
                val context = adView.g
                val contentView = adView.i
                // The content view is wrapped first and the watermark is applied to the wrapper.
                // Only then is the wrapper passed to setAdView, so the view it receives already
                // carries the watermark.
                val rootContainer = AdContainerFactory.wrapWebViewInLayout(context, contentView)
                (adView.getWatermark() as u_2).a(rootContainer)
                adView.setAdView(rootContainer)
                return Unit
            }
            10 -> {
                val diskInfo = (args as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2).a.b
                val diskStatsResult = try {
                    // Stats are taken for the file's parent directory, or for its own path when it
                    // has no parent. Any exception here leaves the result null, and a null result
                    // leaves the grade null.
                    val statFs = StatFs(diskInfo.parent ?: diskInfo.absolutePath)
                    com.moloco.sdk.internal.utils.c(statFs.availableBytes, statFs.totalBytes)
                } catch (e: Exception) {
                    null
                }

                // This is a * 100 / b (available of total), computed in Long before toInt. With a =
                // 70 and b = 100 it gives 70, which grades as "medium". The takeIf guards against
                // division by zero, so a zero b leaves the grade null.
                val percentFree = diskStatsResult?.takeIf { it.b > 0 }?.let { (it.a * 100 / it.b).toInt() }

                // The boundaries are: below 50 is low, 50 to 74 is medium, and 75 and above is
                // high. For example, 2 GB free of 8 GB gives 2 * 100 / 8 = 25, graded low, and
                // exactly 75 grades high.
                val grade = percentFree?.let {
                    when {
                        it < 50 -> "low"
                        it < 75 -> "medium"
                        else -> "high"
                    }
                }

                (receiver as r_2).l = grade
                return Unit
            }
            11 -> {
                // Here the call argument is the ad event and args is the renderer whose show
                // listener receives it.
                val adRenderer = args as s_2
                val event = receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.e
                // Only four event kinds reach the listener. c.g and c.b pass true and false to a,
                // b_2.a calls b, and a d_2 passes its own a value. The other listed events are
                // ignored, any unlisted event throws NoWhenBranchMatchedException, and a null
                // listener skips the call.
                when (event) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.g ->
                        (adRenderer.adShowListener as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.r_2?)?.a(true)
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.h -> Unit
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.b ->
                        (adRenderer.adShowListener as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.r_2?)?.a(false)
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.a ->
                        (adRenderer.adShowListener as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.r_2?)?.b()
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d_2 ->
                        (adRenderer.adShowListener as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.r_2?)?.a(event.a)
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.e,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.a,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.c,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.f,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.d -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            // The call argument supplies the size value, and args is the presenter whose bridge
            // must be a TaggedHolder.
            12 -> {
                ((args as MraidPresenter).bridge as TaggedHolder).sendMraidSizeUpdate((receiver as b0_2).a)
                return Unit
            }
            // Runs the string argument as script by loading it as a javascript: URL on the target
            // web view. The scheme is prefixed here, so callers pass only the script body.
            13 -> {
                ((receiver as TaggedHolder).target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.e)
                    .loadUrl("javascript:${args as String}")
                return Unit
            }
            14 -> {
                val webView = receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.e
                val settings = webView.settings
                val mode = args as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.EventHandlerType
                // 1: gesture required, 2: not required, otherwise the current setting is kept
                val result = when (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.EventHandlerSwitchMap.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$templates$renderer$events$handlers$EventHandlerType`[mode.ordinal]) {
                    1 -> true
                    2 -> false
                    else -> webView.settings.mediaPlaybackRequiresUserGesture
                }
                settings.mediaPlaybackRequiresUserGesture = result
                return Unit
            }
            15 -> {
                // The transport must be of the l_2 type, and the string argument is passed to its
                // a method unchanged.
                val transport = (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.e).a
                (transport as com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.l_2).a(args as String)
                return Unit
            }
            // Forwards the event given as the call argument to the dispatcher held in args.
            16 -> {
                (args as CallbackDispatcher).invoke(receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.e)
                return Unit
            }
            17 -> {
                // Returns true for c and d_2 statuses. An e status only logs its progress and
                // yields false, as do all other statuses. For example, an e status with 512 of
                // 2048 bytes logs 512/2048 and returns false.
                val status = receiver as g_2
                if (status is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e) {
                    val progress = status.b
                    MolocoLogger.info(
                        "VastAdLoaderImpl",
                        "Stream status: ${progress.a}/${progress.b} bytes downloaded"
                    )
                }
                return status is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c ||
                    status is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.d_2
            }
            18 -> {
                val value = receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.j_2
                val realValue = args as v_2
                y0.a
                // The value inside args must be a Boolean: true plays the player and false pauses
                // it. Any other type fails at the cast.
                if (realValue.a as Boolean) {
                    value.play()
                } else {
                    value.pause()
                }
                return Unit
            }
            19 -> {
                val value = receiver as Ref.ObjectRef<String?>
                val creative = args as i0
                // s stays null unless a creative's URL passes the mraid.js check, so value.element is
                // cleared when nothing qualifies.
                var s: String? = null
                // f0_2 and g0_2 read the URL from the same nested a.a path, while h0_2 counts only
                // when its resource type is JS. The match is a case-insensitive substring test, so
                // a URL ending in /MRAID.js?v=2 also qualifies.
                if (creative is f0_2) {
                    v0.a
                    val url = creative.a.a
                    if (url.contains("mraid.js", ignoreCase = true)) {
                        s = url
                    }
                } else if (creative is g0_2) {
                    v0.a
                    val url = creative.a.a
                    if (url.contains("mraid.js", ignoreCase = true)) {
                        s = url
                    }
                } else if (creative is h0_2) {
                    val resource = creative.a
                    val type = resource.b
                    val url = resource.a
                    if (type == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.n_2.JS) {
                        v0.a
                        if (url.contains("mraid.js", ignoreCase = true)) {
                            s = url
                        }
                    }
                } else {
                    // An unrecognised creative leaves value.element unchanged.
                    throw NoWhenBranchMatchedException()
                }
                value.element = s
                return Unit
            }
            20 -> {
                // args is the requested range, and the receiver is the data source whose fields c,
                // d and f are set here.
                val range = args as DataSpec
                val source = receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.b_2
                val url = source.a

                try {
                    // Only c and e results give a file. Anything else sets f to true, logs and
                    // throws IOException, which the catch below logs again and rethrows.
                    val file = source.a(url)

                    val mediaFile = when (file) {
                        is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c -> file.a // File downloaded and ready
                        is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e -> file.a // File downloading, return temp file ref
                        else -> {
                            source.f = true
                            MolocoLogger.error("ProgressiveMediaFileDataSource", "Failed to download file: " +
                                    "$url")
                            throw IOException("Cannot read file: " +
                                    "$url")
                        }
                    }

                    // A file that is still downloading may not exist yet. Opening it then fails
                    // with this IOException rather than producing an empty read.
                    if (!mediaFile.exists()) {
                        throw IOException("Cannot read file, does not exist yet: " +
                                "$url")
                    }

                    val randomAccessFile = RandomAccessFile(mediaFile, "r")
                    // Seeking to range.position before the file is stored in c means reads from it
                    // start at the requested offset.
                    randomAccessFile.seek(range.position)

                    source.c = randomAccessFile
                    // A length of -1 means unbounded, so the bytes remaining after the position
                    // are used: a 1000-byte file opened at position 400 gives 600. A given length
                    // is taken as is, even if the file is still shorter while downloading.
                    source.d =
                        if (range.length == -1L) {
                            mediaFile.length() - range.position
                        } else {
                            range.length
                        }

                    // Check for potential playback errors
                    if (source.d == 0L
                        && source.e
                        && file is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e
                        && file.b == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.h.a
                    ) {
                        // Reached only when nothing remains to read, e is true, and the file is
                        // still downloading with status h.a. In that case f is set although the
                        // open itself succeeds and returns 0.
                        MolocoLogger.info("ProgressiveMediaFileDataSource", "Streaming error likely detected")
                        source.f = true
                    }
                    // The returned count equals the value stored in d, and invoke passes it back
                    // to the caller.
                    return source.d
                } catch (e: IOException) {
                    MolocoLogger.error(
                        "ProgressiveMediaFileDataSource",
                        "Failed to open file: " +
                                "$url", e
                    )
                    // The exception is rethrown after logging, so callers still see the failure. f
                    // may already be true from the branch above.
                    throw e
                }
            }
            21 -> {
                // Returns the result of the receiver's b.a on the string argument through invoke.
                return (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.b_2).b.a(args as String)
            }
            // Publishes the call argument, which must be an a_2, as the value of args.e.
            22 -> {
                (args as l_2).e.value = receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.a_2
                return Unit
            }
            else -> {
                (args as (MutablePreferences) -> Any?).invoke(receiver as MutablePreferences)
                return Unit
            }
        }
    }
}
