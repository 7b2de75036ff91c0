/*
 * Sends callbacks from several SDKs through one class. It covers ad load, show and click events,
 * choosing VAST media, session lifecycle notifications, stack trace trimming, creating codec
 * adapters, uploading metrics, Crashlytics settings and report continuations, and queries about
 * the device and app. Each constructor fixes kind and fills the two untyped slots, primary and
 * secondary. Most methods then cast those slots to the types their role expects, so calling a
 * method on an instance built for another role fails at the cast. Some methods branch on kind to
 * choose between sibling roles. The permission checks cache their answers in the slots, and
 * getInstance lazily creates one shared instance.
 */
package app.bridge2

import android.app.LocaleManager
import android.content.Context
import android.media.MediaCodec
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.HandlerThread
import android.os.StatFs
import android.os.Trace
import android.util.Base64
import android.util.Log

import app.analytics.AnalyticsEventReceiver
import app.breadcrumb.BreadcrumbReceiver
import com.google.firebase.crashlytics.internal.common.ServiceHub
import app.bridge.TaggedHolder
import app.callbacks.CallbackSet
import androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter as CodecAdapter
import codecadapter.CodecAdapterConfig
import codecadapter.CodecAdapterFactory
import codecadapter.HandlerThreadSupplier
import app.crash.CrashOriginReceiver
import app.device.StorageInfo
import app.events.EventTrigger
import app.flows.BackgroundTask
import app.flows.BranchingCoroutine
import app.functions.BridgeFunction
import app.http.RequestOptions
import app.metrics.MetricsOptions
import app.prefs.PreferenceReader
import app.range.ConnectionType
import app.range.DispatchRunnable
import app.reports.ReportStore
import app.session.Session
import app.session.SessionController
import app.settings.Measurement
import app.settings.SettingsCache
import app.settings.SettingsController
import app.settings.SettingsRequest
import app.stacktrace.StackTraceTrimmer
import app.state.StateCallbacks
import app.store.KeyValueStore
import app.text.Strings
import app.util.AppUtils
import app.vast.ContextHolder
import app.vast.VastParseListener

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.common.CrashlyticsController
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
import com.google.firebase.crashlytics.internal.persistence.FileStore
import com.helpshift.log.HSLogger
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAd
import com.velsavio.madsandroidsdk.mediations.applovin.AmsReport
import com.velsavio.madsandroidsdk.mediations.applovin.AppLovinSdkState
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.g0_2
import com.moloco.sdk.internal.publisher.h1_2
import com.moloco.sdk.internal.publisher.z0
import com.moloco.sdk.internal.services.q_2
import com.moloco.sdk.n2_2
import com.moloco.sdk.p2_2
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.e0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.i0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.w0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.x0

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

import tv.superawesome.lib.samodelspace.vastad.SAVASTAd
import tv.superawesome.lib.samodelspace.vastad.SAVASTMedia

/**
 * Shared implementation of several SDK callbacks and helpers; [kind] selects the role an instance plays
 * and how [primary] and [secondary] are interpreted.
 */
class MultiBridge : CodecAdapterFactory, VastParseListener, SuccessContinuation<Any?, Any?>, MaxAdListener, h1_2, i_2,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g_2, StackTraceTrimmer, StateCallbacks {

    /**
     * Fixed at construction. a(), d(), i(), then() and the session callbacks branch on it. Values
     * with no dedicated constructor, such as 5, 7, 18 to 20 and 27, only arrive through the
     * generic constructors.
     */
    @JvmField
    val kind: Int

    /**
     * Its runtime type depends on kind and is checked only by each method's cast.
     * checkWakeLockPermission also caches a Boolean here, so one instance cannot serve that check
     * and a role that keeps an object in this slot.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second untyped slot, read by the same casts. checkNetworkStatePermission caches its Boolean
     * here.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * The object returned by AppUtils.createAdPublisher (the trailing 608 is passed through as
     * given) becomes primary, and the raw listener is kept in secondary. Kind 16 makes d() forward
     * its string argument rather than null.
     */
    constructor(
        listener: BannerAdShowListener?,
        services: q_2,
        events: com.moloco.sdk.internal.services.events.c,
        first: g0_2?,
        second: g0_2?,
        type: AdFormatType,
        recorder: com.moloco.sdk.acm.recorder.c,
        third: g0_2?
    ) {
        kind = 16
        primary = AppUtils.createAdPublisher(listener, services, events, first, second, type, recorder, third, 608)
        secondary = listener
    }

    /**
     * Generic constructor for roles without a dedicated one. The caller supplies kind and both
     * slots in order.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        primary = first
        secondary = second
    }

    /**
     * Same effect as the three-argument form but with the slot arguments in reverse order. The
     * marker only tells this overload apart from the (kind, first, second) one.
     */
    constructor(kind: Int, second: Any?, marker: Boolean, first: Any?) {
        this.kind = kind
        secondary = second
        primary = first
    }

    /**
     * Context-backed role. getAppName, versionName, getAppLanguage, getResourceId and
     * isNetworkConnected all cast primary to Context. secondary holds a Kotlin lazy value whose
     * BridgeFunction initializer runs on first access, not here.
     */
    constructor(context: Context) {
        kind = 12
        primary = context
        secondary = lazy(BridgeFunction(this, 15))
    }

    /**
     * Only the processor and the service are stored, in primary and secondary.
     */
    constructor(
        database: com.moloco.sdk.acm.db.g_2,
        options: MetricsOptions?,
        processor: com.moloco.sdk.acm.eventprocessing.h,
        service: com.moloco.sdk.acm.services.c
    ) {
        kind = 10
        primary = processor
        secondary = service
    }

    /**
     * Metrics-upload role. sendMetrics reads the client from primary and the request options from
     * secondary.
     */
    constructor(
        client: com.moloco.sdk.acm.http.g_2,
        database: com.moloco.sdk.acm.db.g_2,
        options: MetricsOptions?,
        requestOptions: com.moloco.sdk.acm.http.a_2
    ) {
        kind = 11
        primary = client
        secondary = requestOptions
    }

    /**
     * secondary starts as a fresh AtomicBoolean(false), a flag owned by this instance alone.
     */
    constructor(recorder: com.moloco.sdk.acm.recorder.b_2?) {
        kind = 13
        primary = recorder
        secondary = AtomicBoolean(false)
    }

    constructor(
        service: com.moloco.sdk.internal.services.i_2,
        transport: com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.c
    ) {
        kind = 14
        primary = service
        secondary = transport
    }

    /**
     * Counterpart of the banner constructor, with the same publisher creation. Kind 17 makes d()
     * pass null in place of the string.
     */
    constructor(
        listener: AdShowListener,
        services: q_2?,
        events: com.moloco.sdk.internal.services.events.c?,
        first: com.moloco.sdk.internal.publisher.w0?,
        second: com.moloco.sdk.internal.publisher.w0?,
        type: AdFormatType,
        recorder: com.moloco.sdk.acm.recorder.c?,
        third: com.moloco.sdk.internal.publisher.w0?
    ) {
        kind = 17
        primary = AppUtils.createAdPublisher(listener, services, events, first, second, type, recorder, third, 608)
        secondary = listener
    }

    /**
     * Leaves both slots null. getInstance uses this form with kind 0, and the byte only selects
     * the overload.
     */
    constructor(kind: Int, unused: Byte) {
        this.kind = kind
    }

    constructor(name: String, items: List<*>) {
        kind = 24
        primary = name
        secondary = items
    }

    /**
     * The item list goes to primary and the recorder to secondary.
     */
    constructor(items: List<*>?, owner: MultiBridge?, recorder: com.moloco.sdk.acm.recorder.c?) {
        kind = 15
        primary = items
        secondary = recorder
    }

    /**
     * Event-proxy role. reportAuthFailure and reportEvent hand their work to this executor, and
     * primary stays null.
     */
    constructor(messaging: Executor?) {
        kind = 3
        secondary = messaging
    }

    /**
     * trim() consults the trimmers in primary first and falls back to the trimmer created here
     * with argument 7.
     */
    constructor(trimmers: Array<StackTraceTrimmer>) {
        kind = 26
        primary = trimmers
        secondary = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.l_2(7)
    }

    /**
     * primary keeps the ByteArrayOutputStream (512-byte initial capacity) so its bytes can be read
     * back. secondary is the DataOutputStream writing into that same buffer.
     */
    constructor() {
        kind = 25
        val stream = ByteArrayOutputStream(512)
        primary = stream
        secondary = DataOutputStream(stream)
    }

    /**
     * Both suppliers get the same capacity and differ only in their second argument, 0 and 1.
     * createAdapter takes one HandlerThread from each and passes primary's first.
     */
    constructor(capacity: Int) {
        kind = 1
        val first = HandlerThreadSupplier(capacity, 0)
        val second = HandlerThreadSupplier(capacity, 1)
        primary = first
        secondary = second
    }

    /**
     * Only the log line runs on the caller's thread. A ServiceHub task (tag 22) holding this
     * instance and the reason is posted to the executor in secondary, which runs the follow-up.
     */
    fun reportAuthFailure(reason: String) {
        HSLogger.d("HSEvntPrxy", "Authentication failure, reason: $reason")
        (secondary as Executor).execute(ServiceHub(22, this, reason))
    }

    /**
     * Same pattern as reportAuthFailure, with the map and name carried by a DispatchRunnable (tag
     * 11). A null name shows up as "null" in the log text.
     */
    fun reportEvent(name: String?, data: HashMap<Any, Any?>?) {
        HSLogger.d("HSEvntPrxy", "Event occurred: $name")
        (secondary as Executor).execute(DispatchRunnable(this, data, name, 11))
    }

    /**
     * Kinds 16 and 17 forward to the publisher wrapper. Kinds 19 and 20 forward to the listener in
     * primary, and 18 runs the skip path. Any other kind treats primary as a template ad and
     * secondary as the listener.
     */
    override fun a() {
        when (kind) {
            16 -> {
                (primary as com.moloco.sdk.internal.publisher.a_2).a()
            }
            17 -> {
                (primary as com.moloco.sdk.internal.publisher.a_2).a()
            }
            // The optional callback fullscreenAd.a.t runs before the optional listener's a().
            // Either one is skipped when it is null.
            18 -> {
                MolocoLogger.info("TemplateFullscreenAd", "Skip button shown, triggering listener callback")
                val fullscreenAd = primary as z0
                MolocoLogger.info("FullscreenAdImpl", "Template ad skip button shown, triggering reward callback")
                val onSkip = fullscreenAd.a.t
                onSkip?.invoke()
                val showListener = fullscreenAd.b
                showListener?.a()
            }
            19 -> {
                (primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g_2).a()
            }
            20 -> {
                (primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g_2).a()
            }
            else -> {
                MolocoLogger.info(
                    "WebviewAd",
                    "Ad load successful, start collecting playlist item displaying events"
                )
                val templateAd =
                    primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2
                val renderer = templateAd.d
                val request = templateAd.c
                // launch returns at once, so the listener's a() on the next line runs without
                // waiting for the coroutine started in renderer.d.
                renderer.d.launch(block = BranchingCoroutine(renderer, request, null, 16) as suspend CoroutineScope.() -> Unit)
                (secondary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g_2).a()
            }
        }
    }

    /**
     * Works only for instances whose primary is a z0; other roles fail at the cast.
     */
    override fun b() {
        (primary as z0).b()
    }

    /**
     * Chooses one media URL for the parsed ad by comparing the c value of each entry in ad.d. It
     * writes that URL to ad.c and then hands the ad to the listener in primary.
     */
    override fun onParsed(ad: SAVASTAd) {
        // First pass keeps the entry with the smallest c. On ties the earliest entry wins, because
        // equal values are skipped.
        var lowest: SAVASTMedia? = null
        for (media in ad.d) {
            if (lowest != null && media.c >= lowest.c) {
                continue
            }
            lowest = media
        }
        // Second pass keeps the largest c, again the earliest on ties.
        var highest: SAVASTMedia? = null
        for (media in ad.d) {
            if (highest != null && media.c <= highest.c) {
                continue
            }
            highest = media
        }
        // Third pass keeps the last entry that is, by identity, neither lowest nor highest. For
        // example, c values 300, 800, 500, 1200 give lowest 300, highest 1200 and middle 500. With
        // fewer than three entries middle stays null.
        var middle: SAVASTMedia? = null
        for (media in ad.d) {
            if (media !== lowest && media !== highest) {
                middle = media
            }
        }
        // Pick the media quality that fits the current connection type
        when (ConnectionType.detect((secondary as ContextHolder).context as Context).ordinal) {
            // Ordinals 0, 1, 2, 6 and 7 take the highest entry, 3 and 4 the lowest, and 5 the
            // middle. Any other ordinal leaves ad.c as it was.
            0, 1, 2, 6, 7 -> ad.c = highest?.b
            3, 4 -> ad.c = lowest?.b
            5 -> ad.c = middle?.b
            else -> {
            }
        }
        // Fallback to the last entry's URL. It applies when the chosen entry was null (e.g.
        // ordinal 5 with only two entries), its b was null, or ad.c was never set. An empty media
        // list leaves ad.c null.
        if (ad.c == null && ad.d.size >= 1) {
            val media = ad.d
            ad.c = media[media.size - 1].b
        }
        (primary as VastParseListener).onParsed(ad)
    }

    /**
     * Kind 16 passes the string through, and every other kind forwards null in its place.
     */
    override fun d(ad: MolocoAd, s: String?) {
        when (kind) {
            16 -> {
                (primary as com.moloco.sdk.internal.publisher.a_2).d(ad, s)
            }
            else -> {
                (primary as com.moloco.sdk.internal.publisher.a_2).d(ad, null)
            }
        }
    }

    /**
     * Kind 27 keeps the SessionController in secondary and only fires its started trigger. Other
     * kinds read a Session from primary, call its listener's start() first, then fire the same
     * trigger. A missing callback set or trigger is skipped.
     */
    override fun onStarted() {
        when (kind) {
            27 -> {
                val callbackSet = (secondary as SessionController).callbacks.callbackSet as CallbackSet?
                if (callbackSet != null) {
                    val started = callbackSet.started as EventTrigger?
                    started?.fire()
                }
            }
            else -> {
                val session = primary as Session
                val listener = session.listener
                listener?.start()
                val callbackSet = session.callbacks.callbackSet as CallbackSet?
                if (callbackSet != null) {
                    val started = callbackSet.started as EventTrigger?
                    started?.fire()
                }
            }
        }
    }

    /**
     * Arrays of at most 1024 frames come back as the same array. Longer arrays go through the
     * trimmers in primary, and if the result still exceeds 1024 the fallback in secondary trims
     * it. For example, 3000 frames cut to 900 are returned, while 3000 cut to 1500 go on to the
     * fallback.
     */
    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) {
            return elements
        }
        val trimmers = primary as Array<StackTraceTrimmer>
        var trimmed = elements
        // The range 0 until 1 runs only index 0, so just the first trimmer is consulted and the
        // array must hold at least one.
        for (i in 0 until 1) {
            val trimmer = trimmers[i]
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = trimmer.trim(elements)
        }
        if (trimmed.size > 1024) {
            return (secondary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.l_2).trim(trimmed)
        }
        return trimmed
    }

    /**
     * When the icon or its URI is missing, or the load result is not of type h, an error keyed by
     * mtid (or "UNKNOWN_MTID") is reported through secondary and the input is returned unchanged.
     * On success it returns a copy whose icon is a new x0 keeping icon.a and icon.c, with the URI
     * replaced by the absolute path of result.a.
     */
    suspend fun precacheAppIcon(dec: w0, mtid: String?): w0 {
        val icon = dec.h
        val appIconUri = icon?.b
        if (icon == null || appIconUri == null) {
            (secondary as com.moloco.sdk.internal.error.b_2).a(
                "DEC_LOADED_WITH_NO_APP_ICON",
                if (mtid != null) com.moloco.sdk.internal.error.a_2(mtid)
                else com.moloco.sdk.internal.error.a_2("UNKNOWN_MTID")
            )
            MolocoLogger.debug("DECLoaderImpl", "can't precache DEC: appIconUri is null")
            return dec
        }
        val loader = primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.l_2
        // The load runs on Dispatchers.IO while this coroutine suspends until it finishes.
        val result = withContext(
            Dispatchers.IO,
            com.moloco.sdk.internal.ilrd.f(appIconUri, loader, null) as suspend CoroutineScope.() -> Any?
        ) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i_2
        var updated: w0? = null
        if (result is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.h) {
            val cachedIcon = x0(icon.a, result.a.absolutePath, icon.c)
            updated = w0(dec.a, dec.b, dec.c, dec.d, dec.e, dec.f, dec.g, cachedIcon, dec.i)
        } else {
            (secondary as com.moloco.sdk.internal.error.b_2).a(
                "DEC_FAILED_TO_LOAD",
                if (mtid != null) com.moloco.sdk.internal.error.a_2(mtid)
                else com.moloco.sdk.internal.error.a_2("UNKNOWN_MTID")
            )
            val message = "dec loading error: $result: `Not found` for $appIconUri"
            MolocoLogger.debug("DECLoaderImpl", message)
        }
        // updated is null exactly on the failure branch, which returns the original object.
        if (updated == null) {
            return dec
        }
        return updated
    }

    /**
     * Both branches fire the finished trigger before running the completion Runnable. For kind 27
     * the Runnable is in primary and the controller in secondary; for other kinds the Session is
     * in primary and the Runnable in secondary. No session listener is called here.
     */
    override fun onFinished() {
        when (kind) {
            27 -> {
                val callbackSet = (secondary as SessionController).callbacks.callbackSet as CallbackSet?
                if (callbackSet != null) {
                    val finished = callbackSet.finished as EventTrigger?
                    finished?.fire()
                }
                (primary as Runnable).run()
            }
            else -> {
                val callbackSet = (primary as Session).callbacks.callbackSet as CallbackSet?
                if (callbackSet != null) {
                    val finished = callbackSet.finished as EventTrigger?
                    finished?.fire()
                }
                (secondary as Runnable).run()
            }
        }
    }

    /**
     * Kinds 19 and 20 turn the callback into a creative-specific timeout error for the listener in
     * primary, chosen by the creative type held by secondary. The incoming error is not used in
     * those branches. Other kinds pass it unchanged to the listener in secondary.
     */
    override fun i(error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2?) {
        when (kind) {
            19 -> {
                val listener = primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g_2
                val banner = secondary as i0
                val creativeType = banner.creativeType
                // A null creative type maps to -1 and is only logged. Switch values 1 to 3 send
                // the VAST, MRAID or static timeout error. Values 4 to 7 are only logged, so the
                // listener gets no call.
                when (if (creativeType == null) -1
                else e0_2.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$m_2`[creativeType.ordinal]) {
                    -1 -> MolocoLogger.error(banner.p, "creativeType is null", Throwable())
                    1 -> listener.i(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.VAST_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                    2 -> listener.i(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.MRAID_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                    3 -> listener.i(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.STATIC_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                    4, 5, 6 -> MolocoLogger.error(
                        banner.p,
                        "Template creative types should not be used with AggregatedBanner. Use TemplateBannerView instead."
                    )
                    7 -> MolocoLogger.error(banner.p, "Unknown creative type for timeout error")
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            20 -> {
                val listener = primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g_2
                val creativeType = (secondary as n0).g
                // Same mapping as kind 19, but with fullscreen errors and the type read from the g
                // field of secondary.
                when (if (creativeType == null) -1
                else k0_2.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$m_2`[creativeType.ordinal]) {
                    -1 -> MolocoLogger.error("AggregatedFullscreenAd", "creativeType is null")
                    1 -> listener.i(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.VAST_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                    2 -> listener.i(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.MRAID_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                    3 -> listener.i(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.STATIC_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                    4, 5, 6 -> MolocoLogger.error(
                        "AggregatedFullscreenAd",
                        "Template creative types should not be used with AggregatedFullscreenAd. Use TemplateFullscreenAd instead."
                    )
                    7 -> MolocoLogger.error(
                        "AggregatedFullscreenAd",
                        "Failed to resolve creative type for the ad. Please check the ad markup and ensure it follows the expected format."
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                (secondary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g_2).i(error)
            }
        }
    }

    /**
     * Mirrors onStarted, calling the session listener's pause() before firing the paused trigger.
     */
    override fun onPaused() {
        when (kind) {
            27 -> {
                val callbackSet = (secondary as SessionController).callbacks.callbackSet as CallbackSet?
                if (callbackSet != null) {
                    val paused = callbackSet.paused as EventTrigger?
                    paused?.fire()
                }
            }
            else -> {
                val session = primary as Session
                val listener = session.listener
                listener?.pause()
                val callbackSet = session.callbacks.callbackSet as CallbackSet?
                if (callbackSet != null) {
                    val paused = callbackSet.paused as EventTrigger?
                    paused?.fire()
                }
            }
        }
    }

    /**
     * Fires the stopped trigger. In the Session branch it first calls the listener's pause(), the
     * same call that onPaused makes.
     */
    override fun onStopped() {
        when (kind) {
            27 -> {
                val callbackSet = (secondary as SessionController).callbacks.callbackSet as CallbackSet?
                if (callbackSet != null) {
                    val stopped = callbackSet.stopped as EventTrigger?
                    stopped?.fire()
                }
            }
            else -> {
                val session = primary as Session
                val listener = session.listener
                listener?.pause()
                val callbackSet = session.callbacks.callbackSet as CallbackSet?
                if (callbackSet != null) {
                    val stopped = callbackSet.stopped as EventTrigger?
                    stopped?.fire()
                }
            }
        }
    }

    /**
     * Turns stored events into count and timer entries, sends them as one request through the
     * client in primary, and logs the outcome. The client's Result is returned as is.
     */
    suspend fun sendMetrics(): Result<String> {
        // The event database is not kept by this instance, so reading pending events fails here.
        val events: List<com.moloco.sdk.acm.db.c> = throw NullPointerException()
        com.moloco.sdk.acm.services.d_2.g("RequestAndPurgeDB", "${events.size} events processed.")
        val timerEvents = ArrayList<p2_2>()
        val countEvents = ArrayList<n2_2>()
        for (event in events) {
            val value = event.e
            val tags = event.f_2
            val name = event.b
            // Events older than 12 minutes are dropped
            if (System.currentTimeMillis() - event.c >= 720L * 1000) {
                continue
            }
            val type = event.d
            // The event type is mapped through the switch table. Case 1 builds a count entry whose
            // value goes Long then Int; converting to Int keeps the low 32 bits, so values above
            // Int.MAX_VALUE wrap. Case 2 builds a timer entry keeping the Long. Any other case
            // throws.
            when (com.moloco.sdk.acm.eventprocessing.b_2.a[com.google.ads.mediation.unity.f.b(type)]) {
                1 -> {
                    val builder = n2_2.e()
                    builder.c(name)
                    builder.a(tags)
                    if (value != null) {
                        builder.b(value.toLong().toInt())
                    }
                    countEvents.add(builder.build())
                }
                2 -> {
                    val builder = p2_2.e()
                    builder.c(name)
                    builder.a(tags)
                    if (value != null) {
                        builder.b(value.toLong())
                    }
                    timerEvents.add(builder.build())
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        val request = com.moloco.sdk.acm.http.d_2(countEvents, timerEvents)
        // The request is built before this check but sent only if at least one entry survived the
        // age filter. Otherwise a success Result with a fixed message returns and no call is made.
        if (countEvents.isEmpty() && timerEvents.isEmpty()) {
            return Result.success("No metrics to process")
        }
        val client = primary as com.moloco.sdk.acm.http.g_2
        val options = secondary as RequestOptions
        val result = client.b(request, options)
        // Success and failure are only logged here. The caller still receives the same Result to
        // act on.
        if (result.isSuccess) {
            com.moloco.sdk.acm.services.d_2.g("RequestAndPurgeDB", "Request Success")
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            com.moloco.sdk.acm.services.d_2.c("RequestAndPurgeDB", "Request failure: " + error.message)
        }
        return result
    }

    /**
     * Creates the codec by name and wraps it in the asynchronous adapter running on the two
     * supplied handler threads. It then initializes the adapter with the configuration's format,
     * surface and crypto.
     */
    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecAdapterConfig): CodecAdapter {
        val name = configuration.codecInfo.name
        var adapter: CodecAdapter? = null
        var codec: MediaCodec? = null
        try {
            // The trace section spans codec and adapter creation only; initialize runs after
            // endSection.
            Trace.beginSection("createCodec:$name")
            codec = MediaCodec.createByCodecName(name)
            adapter = CodecAdapter(
                codec,
                (primary as HandlerThreadSupplier).get() as HandlerThread,
                (secondary as HandlerThreadSupplier).get() as HandlerThread
            )
            Trace.endSection()
            CodecAdapter.initialize(adapter, configuration.mediaFormat, configuration.surface, configuration.crypto)
            return adapter
        } catch (e: Exception) {
            // Whatever was built is released, the adapter if it exists, otherwise the bare codec,
            // and the original exception is rethrown.
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    /**
     * Notifies the wrapped mediation ad first. It then builds a report (type 2) with the request
     * id, the current time, the ad format and the string in secondary, and fills network fields
     * from the loaded ad info.
     */
    override fun onAdClicked(ad: MaxAd) {
        val adapter = primary as ABaseMediationAd
        adapter.onAdClicked(MediationAdInfo(adapter, ad.networkName, ad.networkPlacement, ad.revenue))
        val clickEvent = AmsReport(
            2,
            adapter.requestId,
            System.currentTimeMillis(),
            adapter.adFormat,
            secondary as String
        )
        // The network name, placement and revenue come from the loaded ad info.
        val loadedInfo = adapter.currentLoadedAdInfo
        val networkName = loadedInfo.networkName
        clickEvent.networkName = networkName
        val networkPlacement = loadedInfo.networkPlacement
        clickEvent.placementId = networkPlacement
        clickEvent.revenue = loadedInfo.revenue
        // launch returns at once. The BackgroundTask (tag 3) runs the report in the app scope, so
        // the click callback is not blocked.
        AppLovinSdkState.appScope.launch(
            block = BackgroundTask(clickEvent, null, 3) as suspend CoroutineScope.() -> Unit
        )
    }

    /**
     * Passes the network details with the MAX error message to the show-failure callback.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        val adapter = primary as ABaseMediationAd
        adapter.onAdShowFailed(
            MediationAdInfo(adapter, ad.networkName, ad.networkPlacement, ad.revenue),
            error.message
        )
    }

    override fun onAdDisplayed(ad: MaxAd) {
        val adapter = primary as ABaseMediationAd
        adapter.onAdShown(MediationAdInfo(adapter, ad.networkName, ad.networkPlacement, ad.revenue))
    }

    /**
     * Both kind branches forward the call in the same way.
     */
    override fun onAdHidden(ad: MolocoAd) {
        when (kind) {
            16 -> {
                (primary as com.moloco.sdk.internal.publisher.a_2).onAdHidden(ad)
            }
            else -> {
                (primary as com.moloco.sdk.internal.publisher.a_2).onAdHidden(ad)
            }
        }
    }

    /**
     * No MaxAd is available on load failure, so the info object carries only the adapter.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        val adapter = primary as ABaseMediationAd
        adapter.onAdLoadFailed(MediationAdInfo(adapter), error.message)
    }

    override fun onAdLoaded(ad: MaxAd) {
        val adapter = primary as ABaseMediationAd
        adapter.onAdLoaded(MediationAdInfo(adapter, ad.networkName, ad.networkPlacement, ad.revenue))
    }

    /**
     * Falls back to the fixed text "Support" when the label lookup throws.
     */
    fun getAppName(): String {
        val context = primary as Context
        val label: String? = try {
            context.packageManager.getApplicationLabel(context.applicationInfo).toString()
        } catch (e: Exception) {
            HSLogger.d("Device", "Error getting application name", e)
            null
        }
        return label ?: "Support"
    }

    /**
     * Null when the package lookup throws or the package has no versionName.
     */
    val versionName: String?
        get() {
            val context = primary as Context
            return try {
                val packageName = context.packageName
                context.packageManager.getPackageInfo(packageName, 0).versionName
            } catch (e: Exception) {
                HSLogger.d("Device", "Error getting app version", e)
                null
            }
        }

    /**
     * Reads "hs_did" from the store in secondary. When Strings.isEmpty reports it as empty, a
     * random UUID is saved under the same key and returned. Later calls return that id for as long
     * as the store keeps it.
     */
    fun getOrCreateDeviceId(): String? {
        val hsStorage = secondary as KeyValueStore
        var deviceId = (hsStorage.reader as PreferenceReader).get("hs_did")
        if (Strings.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString()
            hsStorage.put("hs_did", deviceId)
        }
        return deviceId
    }

    /**
     * Shared by three roles. Kind 5 refreshes the cached settings, kind 7 starts sending reports
     * for new settings, and any other kind acts on the decision to send or delete cached crash
     * reports. Kind 5 returns an already completed Task.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun then(result: Any?): Task<Any?> {
        when (kind) {
            5 -> {
                // Fetches settings JSON on the worker executor via an ApiCallDispatcher (tag 3)
                // and blocks this thread in get(). A null result skips every update below.
                val controller = secondary as SettingsController
                val settingsJson = (primary as CrashlyticsWorkers).c.a
                    .submit(androidx.webkit.internal.ApiCallDispatcher(this, 3)).get() as JSONObject?
                var writer: FileWriter? = null
                if (settingsJson != null) {
                    val settings = (controller.parser as TaggedHolder).parseSettings(settingsJson)
                    val cache = controller.cache as SettingsCache
                    val expiresAt = settings.time
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
                    }
                    // Adds expires_at and writes the JSON to the cache file. Write failures are
                    // logged and swallowed. The close helper in finally receives the writer, which
                    // stays null if the FileWriter could not be created.
                    try {
                        settingsJson.put("expires_at", expiresAt)
                        writer = FileWriter(cache.file)
                        writer.write(settingsJson.toString())
                        writer.flush()
                    } catch (e: Exception) {
                        Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
                    } finally {
                        com.google.firebase.crashlytics.internal.common.g_2.b(writer, "Failed to close settings writer.")
                    }
                    SettingsController.logSettings("Loaded settings: ", settingsJson)
                    // Stores the instance id in shared preferences opened with mode 0. It then
                    // publishes the parsed settings and completes the pending settings task;
                    // trySetResult leaves an already completed task unchanged.
                    val instanceId = (controller.request as SettingsRequest).instanceId as String?
                    val editor = (controller.context as Context)
                        .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
                    editor.putString("existing_instance_identifier", instanceId)
                    editor.apply()
                    (controller.settings as AtomicReference<Any?>).set(settings)
                    ((controller.settingsTask as AtomicReference<*>).get() as TaskCompletionSource<Any?>)
                        .trySetResult(settings)
                }
                return Tasks.forResult<Any?>(null)
            }
            7 -> {
                // Null settings only log a warning and return a completed task. Otherwise the
                // result waits for both the controller's pending task and the coordinator call.
                // That call gets the string in primary only when core.e is true, and null
                // otherwise.
                val settings = result as Measurement?
                val core = secondary as com.google.firebase.crashlytics.internal.common.i_2
                val controller = core.f
                val task: Task<*>
                if (settings == null) {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Received null app settings, cannot send reports at crash time.",
                        null
                    )
                    task = Tasks.forResult<Any?>(null)
                } else {
                    val pendingTask = CrashlyticsController.a(controller)
                    val coordinator = controller.m
                    val executor = controller.e.a
                    task = Tasks.whenAll(pendingTask, coordinator.C(if (core.e) primary as String? else null, executor))
                }
                return task as Task<Any?>
            }
            else -> {
                // result is cast to Boolean, so null fails here.
                val sendReports = result as Boolean
                val controller = secondary as CrashlyticsController
                val task: Task<*>
                // Declined: deletes the matching files in the controller's store and the three
                // report directories. It then completes controller.r with null so its waiters
                // proceed, and returns a completed task.
                if (!sendReports) {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
                    }
                    val fileStore = controller.g
                    val filter = CrashlyticsController.t
                    for (file in FileStore.f(fileStore.c_3.listFiles(filter)) as List<File>) {
                        file.delete()
                    }
                    val reportFiles = (controller.m.c_3 as ReportStore).fileStore
                    ReportStore.deleteFiles(FileStore.f(reportFiles.e.listFiles()))
                    ReportStore.deleteFiles(FileStore.f(reportFiles.f.listFiles()))
                    ReportStore.deleteFiles(FileStore.f(reportFiles.g.listFiles()))
                    controller.r.trySetResult(null)
                    task = Tasks.forResult<Any?>(null)
                } else {
                    // Accepted: grants data collection with true, then chains a TaggedHolder (tag
                    // 5) continuation on the task in primary, run on executor controller.e.a.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
                    }
                    controller.b.grantDataCollectionPermission(sendReports)
                    task = (primary as Task<Any?>).onSuccessTask(controller.e.a, TaggedHolder(this, 5))
                }
                return task as Task<Any?>
            }
        }
    }

    /**
     * On API 33 and later the per-app locale list takes priority and its first entry's tag is
     * returned, e.g. "en-US". An empty list, or an older API, falls back to the default locale.
     * Any exception yields "unknown".
     */
    fun getAppLanguage(): String {
        val context = primary as Context
        return try {
            if (Build.VERSION.SDK_INT >= 33) {
                val appLocales = context.getSystemService(LocaleManager::class.java)!!.applicationLocales
                if (appLocales != null && !appLocales.isEmpty) {
                    return appLocales[0].toLanguageTag()
                }
                return Locale.getDefault().toLanguageTag()
            }
            Locale.getDefault().toLanguageTag()
        } catch (e: Exception) {
            HSLogger.e("AppUtil", "Error getting app language", e)
            "unknown"
        }
    }

    /**
     * Resources.getIdentifier returns 0 when no resource matches, so callers must treat 0 as not
     * found.
     */
    fun getResourceId(name: String?, type: String?, packageName: String?): Int {
        return (primary as Context).resources.getIdentifier(name, type, packageName)
    }

    /**
     * The result is cached in secondary on the first call (0 is PERMISSION_GRANTED), so later
     * calls ignore their context argument. The hint is logged on every call while the permission
     * is missing and debug logging is enabled.
     */
    fun checkNetworkStatePermission(context: Context): Boolean {
        if ((secondary as Boolean?) == null) {
            secondary = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0
        }
        if (!(secondary as Boolean) && Log.isLoggable("FirebaseInstanceId", 3)) {
            Log.d(
                "FirebaseInstanceId",
                "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return secondary as Boolean
    }

    /**
     * Same caching as checkNetworkStatePermission, but in primary.
     */
    fun checkWakeLockPermission(context: Context): Boolean {
        if ((primary as Boolean?) == null) {
            primary = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0
        }
        if (!(primary as Boolean) && Log.isLoggable("FirebaseInstanceId", 3)) {
            Log.d(
                "FirebaseInstanceId",
                "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return primary as Boolean
    }

    /**
     * True only when an active network exists and reports capability 12, NET_CAPABILITY_INTERNET.
     * A missing network, missing capabilities or any exception gives false.
     */
    fun isNetworkConnected(): Boolean {
        return try {
            val manager = (primary as Context).getSystemService("connectivity") as ConnectivityManager
            val network = manager.activeNetwork
            if (network == null) return false
            val capabilities = manager.getNetworkCapabilities(network)
            if (capabilities == null) return false
            capabilities.hasCapability(12)
        } catch (e: Exception) {
            HSLogger.e("Device", "Exception while getting system connectivity service", e)
            false
        }
    }

    /**
     * Bundles without a "name" entry are dropped after logging. Missing params become an empty
     * Bundle so the origin check still works, and a null receiver in the chosen slot drops the
     * event.
     */
    fun onAnalyticsEvent(eventId: Int, extras: Bundle) {
        val message = "Analytics listener received message. ID: $eventId, Extras: $extras"
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
        val eventName = extras.getString("name")
        if (eventName != null) {
            val eventParams = extras.getBundle("params") ?: Bundle()
            // Events with the "clx" origin go to the first receiver, all others to the second
            val relay: AnalyticsEventReceiver? = if ("clx" == eventParams.getString("_o")) {
                primary as CrashOriginReceiver?
            } else {
                secondary as BreadcrumbReceiver?
            }
            relay?.onEvent(eventName, eventParams)
        }
    }

    /**
     * The MAX hidden callback is reported to the wrapped ad as a dismissal.
     */
    override fun onAdHidden(ad: MaxAd) {
        val adapter = primary as ABaseMediationAd
        adapter.onAdDismissed(MediationAdInfo(adapter, ad.networkName, ad.networkPlacement, ad.revenue))
    }

    override fun onAdClicked(ad: MolocoAd) {
        when (kind) {
            16 -> {
                (primary as com.moloco.sdk.internal.publisher.a_2).onAdClicked(ad)
            }
            else -> {
                (primary as com.moloco.sdk.internal.publisher.a_2).onAdClicked(ad)
            }
        }
    }

    override fun a(error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c) {
        when (kind) {
            18 -> {
                (primary as z0).a(error)
                (secondary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m_2).destroy()
            }
            19 -> {
                (primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g_2).a(error)
            }
            20 -> {
                (primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g_2).a(error)
            }
            else -> {
                (secondary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g_2).a(error)
            }
        }
    }

    /**
     * Records an event with the requested visibility and whether the renderer is attached. It then
     * runs setIsViewable in the WebView, where the Boolean becomes the literal true or false.
     * evaluateJavascript is asynchronous, and the callback object receives this bridge and the
     * flag.
     */
    fun setViewVisible(visible: Boolean) {
        MolocoLogger.info(
            "TemplateBridgeImpl",
            "viewVisible: $visible called, invoking setIsViewable in WebView"
        )
        val recorder = secondary as com.moloco.sdk.acm.recorder.c
        val event = com.moloco.sdk.acm.f("template_bridge_view_visible_invoked")
        event.a("viewable", visible.toString())
        val renderer = primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.e
        event.a("attached", renderer.isAttachedToWindow.toString())
        recorder.a(event)
        renderer.evaluateJavascript(
            "setIsViewable($visible)",
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.a_2(this, visible)
        )
    }

    companion object {
        /**
         * Holds the shared instance created by getInstance.
         */
        @JvmField
        var instance: MultiBridge? = null

        /**
         * Runs the block built from these arguments on Dispatchers.IO and suspends the caller
         * until it finishes.
         */
        @JvmStatic
        suspend fun processEvent(bridge: MultiBridge, name: String, type: Int, value: Long, tags: ArrayList<*>) {
            withContext(
                Dispatchers.IO,
                com.moloco.sdk.acm.eventprocessing.d_2(name, bridge, type, value, tags, null)
                    as suspend CoroutineScope.() -> Any?
            )
        }

        /**
         * Flag 8 is Base64.URL_SAFE, so '-' and '_' stand in for '+' and '/'. The bytes become a
         * String in the default charset. Any exception during decoding, such as malformed input,
         * is logged and yields an empty string.
         */
        @JvmStatic
        fun decodeBase64(data: String?): String {
            return try {
                val bytes = Base64.decode(data, 8)
                String(bytes)
            } catch (e: Exception) {
                HSLogger.d("Device", "Error in decoding string", e)
                ""
            }
        }

        /**
         * Divides byte totals of the data partition by 1024 cubed and rounds to two decimals. For
         * example, 10,000,000 blocks of 4096 bytes give 38.14697, shown as "38.15 GB". Trailing
         * zeros drop, so 47.10 prints as "47.1 GB".
         */
        @JvmStatic
        fun getStorageSpace(): StorageInfo {
            val stats = StatFs(Environment.getDataDirectory().path)
            val availableSize =
                Math.round(stats.availableBlocksLong.toDouble() * stats.blockSizeLong / 1.073741824E09 * 100.0) / 100.0
            val totalSize =
                Math.round(stats.blockCountLong.toDouble() * stats.blockSizeLong / 1.073741824E09 * 100.0) / 100.0
            return StorageInfo("$totalSize GB", "$availableSize GB")
        }

        /**
         * Synchronized on the companion, so concurrent first calls create a single instance. It
         * has kind 0 and both slots null, so methods that cast the slots fail until a caller fills
         * them.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): MultiBridge {
            if (instance == null) {
                val bridge = MultiBridge(0, 0.toByte())
                bridge.primary = null
                bridge.secondary = null
                instance = bridge
            }
            return instance!!
        }
    }
}
