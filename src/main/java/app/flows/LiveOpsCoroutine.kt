/*
 * Loads the LiveOps ad configuration and holds a set of small suspend helpers used by ad rendering
 * and byte channels. LiveOpsCoroutine runs liveOpsConfigRequest. That function applies any config
 * cached in private storage and arms a timeout timer. It then builds the implicit segments from
 * the app and device (connectionTypeProbe and previousFirstEcpm supply some of them) and merges in
 * the user segments. liveOpsFetch then posts those segments in a loop until a config parses or
 * loader.loading turns false. The loader carries the shared state (attempts, cachedConfig, timer,
 * segments), and loading is read under loader.lock. The remaining functions are separate helpers:
 * a JSON GET, touch dispatch, a mutex guard, visibility forwarding, flow collection with cleanup,
 * VAST renderer loading, and reader or writer blocks run in a child job.
 */
package app.flows

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.velsavio.madsandroidsdk.base.AdFormat
import com.velsavio.madsandroidsdk.config.Configs
import com.velsavio.madsandroidsdk.config.ConfigTimeoutTask
import com.velsavio.madsandroidsdk.config.LiveOpsConfig
import com.velsavio.madsandroidsdk.config.LiveOpsConfigLoader
import com.velsavio.madsandroidsdk.config.ResponseCallback
import com.velsavio.madsandroidsdk.events.helper.ConfigResponseCoroutine
import com.velsavio.madsandroidsdk.events.helper.DatadogEventFactory
import com.velsavio.madsandroidsdk.events.helper.DebugActionCoroutine
import com.velsavio.madsandroidsdk.mediations.admob.AdMobCoroutineTask
import com.velsavio.madsandroidsdk.parameters.Segmentation
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import com.velsavio.oneringandroid.network.HttpHandler
import com.velsavio.oneringandroid.network.HttpRequest
import com.velsavio.oneringandroid.network.HttpResponse
import com.velsavio.oneringandroid.utils.Utils
import com.moloco.sdk.acm.recorder.b_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.c0_2
import com.moloco.sdk.internal.publisher.p0
import com.moloco.sdk.internal.services.init.n_2
import com.moloco.sdk.publisher.MediationInfo
import com.moloco.sdk.service_locator.f
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.q0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.u_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.w_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.t0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.y0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.t_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.v_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.x_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.j_2
import helpers.Helpers
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ReaderScope
import io.ktor.utils.io.WriterScope
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.json.JSONObject
import app.http.ConnectionRetryPolicy
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.InputStreamReader
import java.net.URI
import java.util.Objects
import java.util.Timer
import javax.net.ssl.HttpsURLConnection

/**
 * Coroutine bodies for LiveOps config fetching, ad rendering and channel helpers
 */

// The config load as a coroutine block: LiveOpsConfigLoader launches it.
class LiveOpsCoroutine(
    private val loader: LiveOpsConfigLoader,
    private val appKey: String,
    private val segmentation: Segmentation,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, so the request runs in whatever scope the launcher gives it,
     * and its cancellation stops the retry loop at its next suspension point.
     */
    override suspend fun invoke(p1: CoroutineScope) = liveOpsConfigRequest(loader, appKey, segmentation)
}

// The first eCPM that FirstEcpmTrackingJob stored for the format in an earlier session, 0.0 when
// there is none.
internal fun previousFirstEcpm(format: AdFormat): Double =
    MediationUtils.getContext()?.getSharedPreferences("firstecpmtracker", 0)?.getFloat(format.name, 0f)?.toDouble() ?: 0.0

// Requests JSON over HTTPS and hands the parsed body or an error message to the callbacks
internal suspend fun fetchJson(
    endpoint: JsonEndpoint,
    headers: Map<String, String>,
    onSuccess: suspend (JSONObject) -> Unit,
    onFailure: suspend (String) -> Unit
) {
    // Any exception is caught here and its message is passed to onFailure. This covers connection
    // errors, and also a 200 body that is not valid JSON, because the JSONObject constructor
    // throws inside this try.
    try {
        val connection = endpoint.url.openConnection() as HttpsURLConnection
        connection.requestMethod = "GET"
        connection.setRequestProperty("Accept", "application/json")
        // Caller headers are set after the default Accept header, so a caller-supplied Accept
        // value replaces it.
        for ((key, value) in headers) {
            connection.setRequestProperty(key, value)
        }
        val responseCode = connection.responseCode
        // Only an exact 200 counts as success; any other code, such as 204 or 301, goes to
        // onFailure with the code in the message.
        if (responseCode == 200) {
            val inputStream = connection.inputStream
            val reader = BufferedReader(InputStreamReader(inputStream))
            val builder = StringBuilder()
            try {
                // readLine drops line terminators, so a body split over several lines is joined
                // without newlines; JSON tolerates this.
                while (true) {
                    val line = reader.readLine() ?: break
                    builder.append(line)
                }
            } finally {
                reader.close()
                inputStream.close()
                connection.disconnect()
            }
            onSuccess(JSONObject(builder.toString()))
            return
        }
        onFailure("Bad response code: $responseCode")
    } catch (e: Exception) {
        onFailure(e.message ?: e.toString())
    }
}

// Cached config retrieval, implicit segments and then the API request loop
internal suspend fun liveOpsConfigRequest(loader: LiveOpsConfigLoader, appKey: String, segmentation: Segmentation) {

    // Try to read cached config
    val contextReference = MediationUtils.getContext()
    // The cache stays null when the file is missing, which is only logged at debug level. It also
    // stays null when reading or decoding fails, which logs a warning and may send a debug event.
    var cachedConfig: LiveOpsConfig? = null
    if (contextReference != null) {
        try {
            // Each app key has its own cache file in the app's private storage, so switching keys
            // never reads another key's config.
            val file: String = "mads_config$appKey"
            val fis = contextReference.openFileInput(file)
            val buffer: BufferedReader = BufferedReader(
                InputStreamReader(
                    Objects.requireNonNull(fis),
                    Charsets.UTF_8
                ),
                8192
            )
            val serializedConfig: String = buffer.use { bufferedReader -> bufferedReader.readText() }
            cachedConfig = Json.decodeFromString(LiveOpsConfig.serializer(), serializedConfig)
        } catch (e: FileNotFoundException) {
            MediationUtils.log(LogLevel.DEBUG, "MAds SDK - LiveOps - Request - Cached Config File Not Found - MAdsKey: $appKey ❌")
        } catch (e: Exception) {
            if (DatadogEventFactory.isDataDogEnabled()) {
                DatadogEventFactory.headerProvider.value.launch(block = DebugActionCoroutine(2, 1, null) as suspend CoroutineScope.() -> Unit)
            }
            MediationUtils.log(LogLevel.WARN, "MAds SDK - LiveOps - Request - Failed to Parse Cached Config - MAdsKey: $appKey ❌")
        }
    }

    // With a cached config, ads can use it at once while the network request runs. The timer hands
    // the same cached config to ConfigTimeoutTask once the timeout elapses.
    if (cachedConfig != null) {
        MediationUtils.log(LogLevel.DEBUG, "MAds SDK - LiveOps - Request - Cached Configuration Fetched ✅")

        // Set configuration to Global Configs
        Configs.configure(cachedConfig!!)

        if (DatadogEventFactory.isDataDogEnabled()) {
            DatadogEventFactory.headerProvider.value.launch(block = DebugActionCoroutine(2, 2, null) as suspend CoroutineScope.() -> Unit)
        }

        // java.util.Timer runs the task on its own background thread, not on the coroutine's
        // dispatcher.
        val timer = Timer()

        val connectionTimeout: Double? = cachedConfig!!.sdkSettings.liveOpsConnectionTimeout
        // Without a connection time-out the timeout is 10000 ms. A time-out of 2.5 s gives 2500 ms.
        val timeoutMs = if (connectionTimeout != null) (connectionTimeout * 1000).toLong() else 10000L
        timer.schedule(ConfigTimeoutTask(loader, cachedConfig!!), timeoutMs)

        // The timer is kept on the loader so code outside this function can reach it after this
        // function moves on to the network loop.
        loader.timer = timer
    }

    // Set cached config
    loader.cachedConfig = cachedConfig

    // Implicit segments describing the app and the device
    val appContext = MediationUtils.getContext()
    // Without a context the version falls back to "unknown" rather than leaving the key out, so
    // the segment map always has the same keys.
    val appVersion = JsonPrimitive(if (appContext != null) Utils.getAppVersion(appContext) else "unknown")
    val sdkVersion = JsonPrimitive(MediationUtils.getSDKVersion())
    val connectionType = JsonPrimitive(connectionTypeProbe(MediationUtils.getContext()))
    val deviceModel = JsonPrimitive(Build.MODEL ?: "unknown")
    val deviceManufacturer = JsonPrimitive(Build.MANUFACTURER ?: "unknown")
    val os = JsonPrimitive("Android " + Build.VERSION.RELEASE)

    // Total device memory in GiB, 0 when it cannot be read
    var ram: Double? = 0.0
    val ramContext = MediationUtils.getContext()
    if (ramContext != null) {
        val info = ActivityManager.MemoryInfo()
        try {
            val activityManager = ramContext.getSystemService("activity") as? ActivityManager
            if (activityManager != null) {
                activityManager.getMemoryInfo(info)
                ram = info.totalMem / 1.073741824E9
            }
        } catch (e: Exception) {
            MediationUtils.log(LogLevel.ERROR, "MAds SDK - Failed to Retrieve Device RAM: $e")
        }
    } else {
        // With no context ram is null, but the map below turns null into 0.0, so both cases send
        // 0.0.
        ram = null
    }

    // These keys are filled first so the check below can reject any user segment with the same
    // name.
    val segments: MutableMap<String, JsonElement> = mutableMapOf(
        "appVersion" to appVersion,
        "sdkVersion" to sdkVersion,
        "connectionType" to connectionType,
        "deviceModel" to deviceModel,
        "deviceManufacturer" to deviceManufacturer,
        "os" to os,
        "ram" to JsonPrimitive(ram ?: 0.0),
        "previousFirstEcpmInterstitial" to JsonPrimitive(previousFirstEcpm(AdFormat.Interstitial)),
        "previousFirstEcpmRewarded" to JsonPrimitive(previousFirstEcpm(AdFormat.RewardedVideo)),
        "previousFirstEcpmBanner" to JsonPrimitive(previousFirstEcpm(AdFormat.Banner)),
        "previousFirstEcpmMREC" to JsonPrimitive(previousFirstEcpm(AdFormat.MREC))
    )

    // User segments never override implicit ones
    segmentation.segments?.forEach { (key, value) ->
        if (segments.containsKey(key)) {
            // On a key clash the implicit value is kept and only a warning is logged; the user's
            // value is dropped.
            MediationUtils.log(
                LogLevel.WARN,
                "MAds SDK - LiveOps - Request - LiveOps user segment '$key' matches an existing implicit segment. Ignoring user provided value"
            )
        } else {
            segments[key] = value
        }
    }
    // This is Kotlin's map toString, which gives a form like {appVersion="1.2", ram=4.0}. The
    // request body uses JsonObject(segments).toString() instead, which gives real JSON.
    loader.segments = segments.toString()

    // Fetches configuration from the API, retrying while the loader is still loading
    liveOpsFetch(loader, appKey, segments)

}

// Fetches configuration from API
internal suspend fun liveOpsFetch(loader: LiveOpsConfigLoader, appKey: String, segments: Map<String, JsonElement>) {

    // Each pass makes one request. The loop ends only when a config parses or when loader.loading
    // is false at the check after a failure.
    while (true) {

        // Increase attempts counter
        loader.attempts++
        MediationUtils.log(LogLevel.DEBUG, "MAds SDK - LiveOps - Request - Requesting Configuration - Attempt: ${loader.attempts}")

        if (DatadogEventFactory.isDataDogEnabled()) {
            DatadogEventFactory.headerProvider.value.launch(block = DebugActionCoroutine(2, 4, null) as suspend CoroutineScope.() -> Unit)
        }

        // Request Live Ops Config Object
        val jsonParam = JsonObject(segments).toString()

        // Create HTTP Request; the mads.config.url setting replaces the base URL
        val uri = System.getProperty("mads.config.url", "https://m-ads-configs.example") + "/configs/$appKey/latest/config-v1.json"
        // The request is a POST even though the path ends in .json; the segments go in the body as
        // JSON.
        val request = HttpRequest.Builder()
            .setUri(URI(uri))
            .setRequestMethod(HttpHandler.HttpRequestMethod.POST)
            .setBody(jsonParam)
            .addJsonContentTypeHeader()
            .build()

        // Post HTTP Request
        val requestDeferred = CompletableDeferred<HttpResponse>()
        // The callback is given the deferred, and the await below suspends until a response
        // completes it. Nothing here adds a timeout on that wait.
        HttpHandler().makeRequest(request, ResponseCallback(requestDeferred, 0) as (HttpResponse) -> Unit)

        // Wait For Response
        val response = requestDeferred.await()

        var config: LiveOpsConfig? = null
        try {
            val content = response.content
            // A null or empty body leaves config null and goes straight to the retry path, without
            // logging a parse error.
            if (content != null && content.isNotEmpty()) {
                // The nullable serializer lets a literal null body decode to null instead of
                // throwing, which also leads to a retry.
                config = HttpHandler.jsonFormat.decodeFromString(LiveOpsConfig.serializer().nullable, content)
            }
        } catch (e: Exception) {
            if (DatadogEventFactory.isDataDogEnabled()) {
                DatadogEventFactory.headerProvider.value.launch(block = DebugActionCoroutine(2, 3, null) as suspend CoroutineScope.() -> Unit)
            }
            MediationUtils.log(LogLevel.ERROR, "MAds SDK - LiveOps - Request - Failed to Parse LiveOps Config - Exception: ${e.message} ❌")
        }

        if (config != null) {

            MediationUtils.log(LogLevel.DEBUG, "MAds SDK - LiveOps - Request - LiveOps Configuration Fetched ✅")

            // Set configuration to Global Configs
            Configs.configure(config)

            // ... and notify callback
            loader.onConfigLoaded(config, false)
            // Returning here skips the loading checks, so a successful parse ends the loop
            // whatever state loading is in.
            return

        }

        // loading is read under loader.lock so a change made on another thread is seen before
        // deciding to wait.
        val shouldContinue = synchronized(loader.lock) {
            loader.loading
        }

        if (shouldContinue) {
            val hasCachedConfig = loader.cachedConfig != null
            if (DatadogEventFactory.isDataDogEnabled()) {
                DatadogEventFactory.headerProvider.value.launch(block = ConfigResponseCoroutine(hasCachedConfig, null) as suspend CoroutineScope.() -> Unit)
            }

            // A failure with a response code waits up to 30 seconds, otherwise up to 5 seconds
            val baseDelay = if (response.responseCode != null) 30000L else 5000L

            // Exponential backoff
            // This will return baseDelay if it's less than exponentialBackoffDelay
            val exponentialBackoffDelay = Utils.calculateExponentialBackoffDelay(loader.attempts - 1)
            // The backoff is capped by baseDelay, and 0 to 50 ms of jitter is added on top (both
            // ends inclusive). For example, if the backoff function returns 8000 for a failure
            // with a code, the wait is between 8000 and 8050 ms. If it returns 60000, the wait is
            // between 30000 and 30050 ms.
            val retryDelay = minOf(baseDelay, exponentialBackoffDelay) + (0..50).random()

            MediationUtils.log(LogLevel.WARN, "MAds SDK - LiveOps - Request - Failed to Retrieve Configuration - Attempt: ${loader.attempts} - HTTP Status: ${response.responseCode ?: ""} - Retrying in ${retryDelay}ms")

            // Retry after a delay
            delay(retryDelay)

        }

        // Checked again after the delay, so a load that stopped during the wait ends the loop
        // without sending another request.
        val stillLoading = synchronized(loader.lock) {
            loader.loading
        }
        if (!stillLoading) return

    }

}

// Network connectivity check
internal suspend fun connectionTypeProbe(context: Context?): String {
    // checkSelfPermission returns 0 only when the permission is granted; without
    // ACCESS_NETWORK_STATE nothing is queried.
    if (context == null || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") != 0) {
        return "unknown"
    }

    // A missing service, no active network or no capabilities each return "unknown" from inside
    // the try, as a thrown exception does.
    val capabilities = try {
        val connectivityManager = context.getSystemService("connectivity") as? ConnectivityManager ?: return "unknown"
        val network = connectivityManager.activeNetwork ?: return "unknown"
        connectivityManager.getNetworkCapabilities(network) ?: return "unknown"
    } catch (e: Exception) {
        MediationUtils.log(LogLevel.ERROR, "MAds SDK - Failed to Retrieve Device Connection Type: $e")
        return "unknown"
    }

    // Wi-Fi is checked first, so a network reporting both Wi-Fi and cellular transports is
    // reported as "wifi".
    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
        return "wifi"
    }
    if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
        // A non-cellular network with Ethernet or transport 10 is also reported as "wifi"; any
        // other non-cellular network is "other".
        return if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) && !capabilities.hasTransport(10)) {
            "other"
        } else {
            "wifi"
        }
    }

    // Cellular generation from the data network type
    val telephonyManager = try {
        context.getSystemService("phone") as? TelephonyManager
    } catch (e: Exception) {
        MediationUtils.log(LogLevel.ERROR, "MAds SDK - Failed to Retrieve Device Cellular Generation: $e")
        return "unknown"
    }
    // Without READ_PHONE_STATE the generation is not read and the result is the plain "cellular".
    if (telephonyManager == null || ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != 0) {
        return "cellular"
    }
    // Network type values not listed here, including 0, fall through to "cellular".
    return when (telephonyManager.dataNetworkType) {
        20 -> "5G"
        1, 2, 4, 7, 11 -> "2G"
        3, 5, 6, 8, 9, 10, 12, 14, 15 -> "3G"
        13 -> "4G"
        else -> "cellular"
    }
}

// Touch event processing
internal suspend fun motionEventDispatch(
    event: MotionEvent?,
    view: t0_2,
    ad: p0,
    clickEvents: MutableSharedFlow<Any>
) {
    // A null event and any action other than ACTION_DOWN are ignored, so a gesture is handled
    // once, when the touch starts.
    if (event != null) {
        val clickHandler = ad.l
        val tracking = ad.t
        val trackingValue = tracking.i as String?
        val actionValue = tracking.h as String?
        val renderer = ad.u
        val tracker = c0_2.a.value as com.moloco.sdk.internal.b0_2
        if (event.action == MotionEvent.ACTION_DOWN) {
            // getLocationOnScreen fills x into index 0 and y into index 1; first() and last() read
            // those two.
            val loc = IntArray(2)
            view.getLocationOnScreen(loc)
            // event.x and event.y are relative to the view, so adding the view's screen origin
            // gives screen coordinates. For example, a view at (100, 200) touched at (10.5, 20.9)
            // yields (110, 220), since toInt truncates.
            val clickPosition = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model.AdTouch(
                loc.first(),
                loc.last(),
                view.height,
                view.width,
                (event.x + loc.first()).toInt(),
                (event.y + loc.last()).toInt()
            )
            // The tracking call runs only when tracking.i holds a value, and is given the current
            // time in milliseconds.
            if (trackingValue != null) {
                tracker.a(trackingValue, System.currentTimeMillis(), null)
            }
            // The click call runs only when tracking.h holds a value; it receives the touch
            // position and the caller's click flow.
            if (actionValue != null) {
                clickHandler.a(actionValue, clickPosition, renderer, clickEvents)
            }
        }
    }
}

// Async initialization request
internal suspend fun initServiceFetch(
    service: n_2,
    appKey: String,
    mediationInfo: MediationInfo?,
    recorder: b_2
) {
    // The fetch is logged before the call, so the log line appears even if the call then fails.
    MolocoLogger.info("InitService", "Async fetching init response")
    service.a(appKey, mediationInfo, recorder, true)
}

// Lock-protected operations
internal suspend fun <T> mutexGuarded(mutex: Mutex, action: suspend () -> T): T {
    // The unlock in finally frees the lock when action throws or is cancelled. Mutex is not
    // reentrant, so calling this again with the same mutex inside action suspends forever.
    mutex.lock()
    try {
        return action()
    } finally {
        mutex.unlock()
    }
}

// Forwards the view's flow while visible, otherwise sends false
internal suspend fun visibilityForward(
    isVisible: Boolean?,
    visibility: w_2,
    view: View,
    producer: ProducerScope<Boolean>
) {
    // A null visibility is treated as visible, so only an explicit false skips collecting the
    // view's flow.
    if (isVisible != false) {
        // collectLatest cancels the handling of an earlier value when a newer one arrives, so only
        // the latest state is forwarded.
        visibility.a(view).collectLatest(u_2(producer, null) as suspend (Any?) -> Unit)
    } else {
        // send suspends while the producer's channel is full and throws if that channel is closed.
        producer.send(false)
    }
}

// Collects a flow started from the counter and clears the reference afterwards
internal suspend fun collectAndReset(
    counter: Ref.IntRef,
    reference: Ref.ObjectRef<Any?>,
    other: Ref.IntRef,
    producer: ProducerScope<Any?>
) {
    try {
        // The counter's value is read once here, so later changes to it do not affect the start of
        // this flow.
        val start = counter.element
        flow(q0(start, null) as suspend FlowCollector<Any?>.() -> Unit)
            .collect(s0_2(counter, other, producer))
    } finally {
        // The reference is cleared in finally, so it is released on normal completion, on error
        // and on cancellation.
        reference.element = null
    }
}

// Runs the task on the main dispatcher
internal suspend fun admobTask(
    player: j_2,
    action: String,
    first: v_2,
    second: v_2
) {
    // withContext suspends until the task finishes and then resumes in the caller's context; an
    // exception from the task is rethrown here.
    withContext(y0.a, AdMobCoroutineTask(player, action, first, second, null, 3) as suspend CoroutineScope.() -> Any?)
}

// Creates the VAST renderer and publishes it; everything is destroyed on failure
internal suspend fun loadVastRenderer(
    ad: x_2,
    context: Context,
    width: Int?,
    height: Int?
) {
    // The renderer is declared outside the try so the catch can destroy one that was created
    // before a later step failed.
    var renderer: t_2? = null
    try {
        val model = ad.a
        if (model != null) {
            // A null width or height is passed as 0.
            renderer = Helpers.createVastRenderer(
                model,
                context,
                ad.c,
                ad.d,
                width ?: 0,
                height ?: 0,
                f(20),
                ConnectionRetryPolicy(28),
                false,
                null
            ) as t_2
        }
        // When ad.a is null, null is published, so anything watching ad.g sees that no renderer
        // exists.
        ad.g.value = renderer
    } catch (e: Exception) {
        renderer?.destroy()
        ad.destroy()
    }
}

// Channel write operation
@OptIn(InternalCoroutinesApi::class)
internal suspend fun writeChannel(
    scope: CoroutineScope,
    channel: ByteChannel,
    block: suspend WriterScope.() -> Unit
) {
    // A child of the scope's job holds the writer's work, so cancelling the scope also cancels the
    // block.
    val nested = Job(scope.coroutineContext.job)
    try {
        block(WriterScope(channel, scope.coroutineContext + nested))
        // After a normal return, a scope that was cancelled meanwhile still cancels the channel,
        // so the reader gets that cancellation rather than a normal end.
        nested.complete()
        if (scope.coroutineContext.job.isCancelled) {
            channel.cancel(scope.coroutineContext.job.getCancellationException())
        }
    } catch (cause: Throwable) {
        nested.cancel("Exception thrown while writing to channel", cause)
        // Cancelling the channel with the cause hands the same error to the reader on the other
        // side.
        channel.cancel(cause)
    } finally {
        // join waits until the nested job is done, including children the block launched in it.
        // The channel is then flushed and closed, and any failure from that close is swallowed by
        // runCatching.
        nested.join()
        runCatching { channel.flushAndClose() }
    }
}

// Channel read operation
@OptIn(InternalCoroutinesApi::class)
internal suspend fun readChannel(
    scope: CoroutineScope,
    channel: ByteChannel,
    block: suspend ReaderScope.() -> Unit
) {
    // Works the same way as writeChannel, but the reader never closes the channel; closing is left
    // to the writing side.
    val nested = Job(scope.coroutineContext.job)
    try {
        block(ReaderScope(channel, scope.coroutineContext + nested))
        nested.complete()
        if (scope.coroutineContext.job.isCancelled) {
            channel.cancel(scope.coroutineContext.job.getCancellationException())
        }
    } catch (cause: Throwable) {
        // The channel is cancelled with the error, so the writer sees the failure instead of
        // blocking on a reader that has stopped.
        nested.cancel("Exception thrown while reading from channel", cause)
        channel.cancel(cause)
    } finally {
        nested.join()
    }
}
