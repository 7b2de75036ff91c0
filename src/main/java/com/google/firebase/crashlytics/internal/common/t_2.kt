package com.google.firebase.crashlytics.internal.common

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import androidx.datastore.core.DataStore
import backends.BackendRegistry
import cct.CctDestination
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
import com.google.firebase.crashlytics.internal.persistence.FileStore
import com.google.firebase.crashlytics.internal.settings.SettingsProvider
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.crashlytics.internal.stacktrace.TrimmedThrowableData
import com.helpshift.log.HSLogger
import com.ironsource.rh
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d1_2
import components.Component
import components.ComponentContainer
import components.Dependency
import components.Qualified
import components.RestrictedPublisher
import config.ConfigStore
import diagnostics.Diagnostics
import encoding.Encoding
import events.Publisher
import eventstore.ClientHealthMetricsStore
import eventstore.EventStore
import exceptions.NetworkErrorType
import exceptions.RootApiException
import http.HttpResponse
import inject.InstanceProvider
import json.JsonUtils
import keys.SerializableKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import localization.TextProvider
import metadata.EventMetadata
import metadata.KeysMap
import metadata.LogFileManager
import metadata.LogStore
import metadata.MetaDataStore
import app.core.RolloutAssignment
import metadata.RolloutAssignmentValue
import model.ApplicationValue
import model.CustomAttributeValue
import model.Event
import model.EventBuilder
import model.EventValue
import model.ExecutionValue
import model.LogValue
import model.ProcessDetailsValue
import model.RolloutAssignmentBuilder
import model.RolloutVariantValue
import model.RolloutsStateValue
import model.ThreadValue
import network.HttpClient
import notifications.LocalNotifier
import notifications.Notifier
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import persistence.Comparators
import persistence.ReportPersistence
import platform.SdkHolder
import platform.PlatformHelper
import poller.AuthNetwork
import prefs.PrefsStore
import requests.Request
import requests.RequestData
import rollouts.RolloutList
import runnables.ReportTask
import scheduling.WorkScheduler
import send.ReportQueue
import send.ReportSender
import sessions.ProcessDataManager
import sessions.SessionGenerator
import sessions.SessionPublisher
import sessions.SessionRepository
import sessions.TimeProvider
import sessionsettings.SessionsSettings
import sessionsinject.LazyValue
import serialization.ReportJsonTransform
import synchronization.SynchronizationGuard
import transport.TransportRuntime
import uploader.Uploader
import user.LoggedInUserStore
import app.user.UserManager
import utils.Utils
import validation.BundleRules
import core.NetworkWrapper
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.Locale
import java.util.Stack
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicMarkableReference
import kotlin.coroutines.CoroutineContext
import runtimeinject.Factory as RuntimeFactory
import sessionsinject.Factory as SessionsFactory

/**
 * Each constructor sets a and fills the shared fields b through h_2 with its own types. Methods
 * cast those fields back, so a method works only on an instance made by the constructor it was
 * written for; otherwise the casts throw ClassCastException.
 */
class t_2 : RuntimeFactory, ComponentContainer, SessionsFactory {
    @JvmField val a: Int
    @JvmField val b: Any?
    @JvmField var c_3: Any? = null
    @JvmField val d: Any?
    @JvmField val e_2: Any?
    @JvmField val f_2: Any?
    @JvmField val g: Any?
    @JvmField var h_2: Any? = null

    // Splits the component's declared dependencies by injection kind so that only declared ones can be requested.
    constructor(component: Component, delegateContainer: ComponentContainer) {
        a = 5
        val directInterfaces = HashSet<Any?>()
        val providerInterfaces = HashSet<Any?>()
        val deferredInterfaces = HashSet<Any?>()
        val setDirectInterfaces = HashSet<Any?>()
        val setProviderInterfaces = HashSet<Any?>()
        val dependencies = component.dependencies
        val publishedEvents = component.publishedEvents
        for (item in dependencies as Set<*>) {
            val dependency = item as Dependency
            val injection = dependency.injection
            val type = dependency.type
            val anInterface = dependency.anInterface
            // Injection 0 goes to the direct sets, 2 to the deferred set and any other value to
            // the provider sets. Type 2 picks the set variant, except for deferred dependencies,
            // which are never split by type.
            if (injection == 0) {
                if (type == 2) {
                    setDirectInterfaces.add(anInterface)
                    continue
                }
                directInterfaces.add(anInterface)
                continue
            }
            if (injection == 2) {
                deferredInterfaces.add(anInterface)
                continue
            }
            if (type == 2) {
                setProviderInterfaces.add(anInterface)
                continue
            }
            providerInterfaces.add(anInterface)
        }
        // A component that publishes events may always request Publisher. get(Class) then wraps it
        // in a RestrictedPublisher limited to those events.
        if (!(publishedEvents as Set<*>).isEmpty()) {
            directInterfaces.add(Qualified.unqualified(Publisher::class.java))
        }
        // Read-only views keep the allowed-request sets fixed after construction.
        b = Collections.unmodifiableSet(directInterfaces)
        c_3 = Collections.unmodifiableSet(providerInterfaces)
        d = Collections.unmodifiableSet(deferredInterfaces)
        e_2 = Collections.unmodifiableSet(setDirectInterfaces)
        f_2 = Collections.unmodifiableSet(setProviderInterfaces)
        g = publishedEvents
        h_2 = delegateContainer
    }

    constructor(
        launcher: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.o_2,
        bundleId: String?,
        rules: BundleRules,
        listener: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.b_2,
        options: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.a_2?,
        recorder: com.moloco.sdk.acm.recorder.b_2?
    ) {
        a = 1
        b = launcher
        c_3 = bundleId
        d = rules
        e_2 = listener
        f_2 = options
        g = recorder
        h_2 = AtomicBoolean(false)
    }

    /**
     * Arguments land in b through h_2 in order, and the caller chooses a. m uses this with 0.
     */
    constructor(o1: Any?, o2: Any?, o3: Any?, o4: Any?, o5: Any?, o6: Any?, o8: Any?, i: Int) {
        a = i
        b = o1
        c_3 = o2
        d = o3
        e_2 = o4
        f_2 = o5
        g = o6
        h_2 = o8
    }

    constructor(configStore: ConfigStore, analytics: SdkHolder, platform: PlatformHelper, userManager: UserManager) {
        a = 2
        f_2 = ArrayList<Any?>()
        b = configStore
        c_3 = analytics
        d = platform
        e_2 = userManager
        g = ArrayList<Any?>()
    }

    /**
     * j reads d as the custom keys and e_2 as the internal keys, and k reads f_2 as the rollout
     * list. g starts with no reference and unmarked.
     */
    constructor(sessionId: String?, store: FileStore, workers: CrashlyticsWorkers) {
        a = 6
        d = SerializableKeys(this, false)
        e_2 = SerializableKeys(this, true)
        f_2 = RolloutList()
        g = AtomicMarkableReference<Any?>(null, false)
        c_3 = sessionId
        b = MetaDataStore(store)
        h_2 = workers
    }

    fun B(flowType: String?, uiConfigData: String?) {
        val configStore = b as ConfigStore
        // Only valid JSON is stored, and only for the webchat and helpcenter flows; any other flow
        // type is ignored.
        if (!Utils.isEmpty(uiConfigData) && JsonUtils.isValidJson(uiConfigData)) {
            try {
                val uiConfigJSON = JSONObject(uiConfigData)
                if ("webchat" == flowType) {
                    configStore.putString("ui_config_data", uiConfigJSON.toString())
                    return
                }
                if ("helpcenter" == flowType) {
                    configStore.putString("helpcenter_ui_config_data", uiConfigJSON.toString())
                    return
                }
            } catch (e: Exception) {
                HSLogger.e("ConfigMangr", "error in saving the ui config data for $flowType", e)
            }
        }
    }

    fun C(sessionId: String?, executor: Executor): Task<*> {
        val reportFiles = (c_3 as ReportPersistence).loadFinalizedReports()
        val reports = ArrayList<a_2>()
        for (file in reportFiles as ArrayList<File>) {
            try {
                val json = ReportPersistence.readText(file)
                val report = ReportJsonTransform.reportFromJson(json)
                val name = file.name
                reports.add(a_2(report, name, file))
            } catch (e: IOException) {
                Log.w("FirebaseCrashlytics", "Could not load report file $file; deleting", e)
                file.delete()
            }
        }
        val tasks = ArrayList<Task<*>>()
        for (loaded in reports) {
            var report = loaded
            // A non-null sessionId limits sending to that session's reports and makes each send
            // on-demand. Null sends every finalized report through sendReport.
            if (sessionId != null && sessionId != report.b) {
                continue
            }
            val sender = d as ReportSender
            val reportData = report.a
            val installationId = reportData.installationId
            // Either value missing triggers a refresh of both from IdManager, so a report missing
            // only its auth token also gets its installation id replaced.
            if (installationId == null || reportData.authToken == null) {
                // Fill in the installation id and auth token that are missing from the stored report.
                val ids = (g as IdManager).b(true)
                val builder = report.a.toBuilder()
                builder.installationId = ids.a
                val withInstallationId = builder.build()
                val tokenBuilder = withInstallationId.toBuilder()
                tokenBuilder.authToken = ids.b
                report = a_2(tokenBuilder.build(), report.b, report.c)
            }
            val onDemand = sessionId != null
            val queue = sender.queue
            val pending = queue.queue
            // The capacity check and the enqueue run inside synchronized(pending), so two callers
            // cannot both see room for the last slot.
            val source = synchronized(pending) {
                val completion = TaskCompletionSource<Any?>()
                // On-demand sends count every attempt in onDemandCounter.a and every drop in
                // onDemandCounter.b. Both paths resolve completion at once with the report,
                // without waiting for the upload, so a full queue never holds up Tasks.whenAll.
                if (onDemand) {
                    queue.onDemandCounter.a.getAndIncrement()
                    if (queue.queue.size < queue.capacity) {
                        val logger = Diagnostics.LOGGER
                        logger.debug("Enqueueing report: " + report.b)
                        logger.debug("Queue size: " + queue.queue.size)
                        queue.executor.execute(ReportTask(queue, report, completion, 1))
                        logger.debug("Closing task for report: " + report.b)
                        completion.trySetResult(report)
                    } else {
                        queue.calcStep()
                        val message = "Dropping report due to queue being full: " + report.b
                        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                            Log.d("FirebaseCrashlytics", message, null)
                        }
                        queue.onDemandCounter.b.getAndIncrement()
                        completion.trySetResult(report)
                    }
                } else {
                    queue.sendReport(report, completion)
                }
                completion
            }
            tasks.add(source.task.continueWith(executor, com.facebook.appevents.internal.b_2(this, 26)))
        }
        // The returned task finishes when every continuation does. With no matching reports it is
        // already complete.
        return Tasks.whenAll(tasks)
    }

    fun D(): String {
        val closeButtonState = h_2 as Int?
        val startDelay = g as Int?
        val orientation = c_3 as Int?
        val json = JSONObject()
        json.put("parentalGateOn", false)
        json.put("bumperPageOn", false)
        val closeWarning = b as Boolean?
        if (closeWarning != null) {
            json.put("closeWarning", closeWarning)
        }
        // orientation and closeButtonState are required and throw NullPointerException when unset.
        // The optional flags are left out of the JSON when null.
        json.put("orientation", orientation!!)
        val closeAtEnd = d as Boolean?
        if (closeAtEnd != null) {
            json.put("closeAtEnd", closeAtEnd)
        }
        val muteOnStart = e_2 as Boolean?
        if (muteOnStart != null) {
            json.put("muteOnStart", muteOnStart)
        }
        val showMore = f_2 as Boolean?
        if (showMore != null) {
            json.put("showMore", showMore)
        }
        if (startDelay != null) {
            json.put("startDelay", startDelay)
        }
        json.put("closeButtonState", closeButtonState!!)
        // The result is percent-encoded JSON, so it must be decoded before it is parsed.
        return Uri.encode(json.toString())
    }

    override fun get(anInterface: Class<*>): Any? {
        // Class requests are checked in their unqualified form, so this check passes only for
        // dependencies declared without a qualifier.
        if ((b as Set<*>).contains(Qualified.unqualified(anInterface))) {
            val instance = (h_2 as ComponentContainer).get(anInterface)
            if (anInterface != Publisher::class.java) {
                return instance
            }
            return RestrictedPublisher(g as Set<*>, instance as Publisher)
        }
        // Requests the component did not declare are refused here rather than forwarded to the
        // delegate container.
        throw IllegalArgumentException("Attempting to request an undeclared dependency " + anInterface + ".")
    }

    override fun getDeferred(qualified: Qualified): Deferred<*>? {
        if ((d as Set<*>).contains(qualified)) {
            return (h_2 as ComponentContainer).getDeferred(qualified)
        }
        throw IllegalArgumentException("Attempting to request an undeclared dependency Deferred<" + qualified + ">.")
    }

    override fun get(qualified: Qualified): Any? {
        if ((b as Set<*>).contains(qualified)) {
            return (h_2 as ComponentContainer).get(qualified)
        }
        throw IllegalArgumentException("Attempting to request an undeclared dependency " + qualified + ".")
    }

    override fun getProvider(anInterface: Class<*>): Provider<*>? {
        return getProvider(Qualified.unqualified(anInterface))
    }

    override fun setOfProvider(qualified: Qualified): Provider<*>? {
        if ((f_2 as Set<*>).contains(qualified)) {
            return (h_2 as ComponentContainer).setOfProvider(qualified)
        }
        throw IllegalArgumentException("Attempting to request an undeclared dependency Provider<Set<" + qualified + ">>.")
    }

    override fun setOf(qualified: Qualified): Set<*>? {
        if ((e_2 as Set<*>).contains(qualified)) {
            return (h_2 as ComponentContainer).setOf(qualified)
        }
        throw IllegalArgumentException("Attempting to request an undeclared dependency Set<" + qualified + ">.")
    }

    override fun getProvider(qualified: Qualified): Provider<*>? {
        if ((c_3 as Set<*>).contains(qualified)) {
            return (h_2 as ComponentContainer).getProvider(qualified)
        }
        throw IllegalArgumentException("Attempting to request an undeclared dependency Provider<" + qualified + ">.")
    }

    override fun get(): Any? {
        // When a is 3 this builds an Uploader; every other value builds a SessionRepository, so a
        // new variant needs its own branch.
        when (a) {
            3 -> {
                val context = (b as InstanceProvider).get() as Context
                val backendRegistry = (c_3 as InstanceProvider).get() as BackendRegistry
                val eventStore = (d as InstanceProvider).get() as EventStore
                val workScheduler = (e_2 as InstanceProvider).get() as WorkScheduler
                val executor = (f_2 as InstanceProvider).get() as Executor
                val guard = (g as InstanceProvider).get() as SynchronizationGuard
                val clock = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.l_2(22)
                val uptimeClock = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.l_2(21)
                val healthMetricsStore = (h_2 as InstanceProvider).get() as ClientHealthMetricsStore
                return Uploader(context, backendRegistry, eventStore, workScheduler, executor, guard, clock, uptimeClock, healthMetricsStore)
            }
            else -> {
                val settings = (b as InstanceProvider).get() as SessionsSettings
                val generator = (c_3 as InstanceProvider).get() as SessionGenerator
                val publisher = (d as InstanceProvider).get() as SessionPublisher
                val timeProvider = (e_2 as InstanceProvider).get() as TimeProvider
                val store = (f_2 as InstanceProvider).get() as DataStore<*>
                // g is read through LazyValue, while the other inputs use InstanceProvider.
                val processDataManager = (g as LazyValue).get() as ProcessDataManager
                val backgroundContext = (h_2 as InstanceProvider).get() as CoroutineContext
                return SessionRepository(settings, generator, publisher, timeProvider, store, processDataManager, backgroundContext)
            }
        }
    }

    fun h(urlHandler: d1_2, storeUrl: String?, onResult: (Any?) -> Any?) {
        val bundlePattern = (d as BundleRules).pattern as Regex
        var bundleId = c_3 as String?
        if (bundleId == null || !bundlePattern.matches(bundleId)) {
            if (storeUrl != null) {
                try {
                    val uri = Uri.parse(storeUrl)
                    val scheme = uri.scheme
                    // Lowercasing with Locale.ROOT keeps the scheme and host comparison
                    // independent of the device locale, for example the Turkish dotless i.
                    val lowerScheme = scheme?.lowercase(Locale.ROOT)
                    val host = uri.host
                    val lowerHost = host?.lowercase(Locale.ROOT)
                    bundleId = if (lowerScheme == "market") {
                        uri.getQueryParameter("id")
                    } else if (lowerHost != null && lowerHost.contains("play.google.com", false)) {
                        uri.getQueryParameter("id")
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    MolocoLogger.error("BundleExtractor", "Failed to parse URL for bundle ID", e)
                    bundleId = null
                }
            } else {
                bundleId = null
            }
        }
        val referrer: String?
        if (storeUrl != null) {
            referrer = try {
                val uri = Uri.parse(storeUrl)
                val scheme = uri.scheme
                val lowerScheme = scheme?.lowercase(Locale.ROOT)
                val host = uri.host
                val lowerHost = host?.lowercase(Locale.ROOT)
                if (lowerScheme == "market") {
                    uri.getQueryParameter("referrer")
                } else if (lowerHost != null && lowerHost.contains("play.google.com", false)) {
                    uri.getQueryParameter("referrer")
                } else {
                    null
                }
            } catch (e: Exception) {
                MolocoLogger.error("BundleExtractor", "Failed to parse URL for referrer", e)
                null
            }
        } else {
            referrer = null
        }
        val fallback = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.h.a
        if (bundleId != null && bundlePattern.matches(bundleId)) {
            val launcher = b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.l_2
            val callback = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.f(onResult, 0)
            val installer = launcher as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.o_2
            val scope = installer.c_3
            installer.b()
            val intentFactory = installer.f
            val appContext = installer.a
            val packageName = appContext.packageName
            val intent = intentFactory.invoke(bundleId, referrer, packageName) as Intent
            val intentResolver = installer.g
            val packageManager = appContext.packageManager
            // When the install intent cannot be resolved, the store URL is opened instead and
            // onResult gets the fallback value. With no store URL nothing is opened and onResult
            // is not called here.
            if (!(intentResolver.invoke(packageManager, intent) as Boolean)) {
                if (storeUrl != null) {
                    MolocoLogger.info("InlineInstallLauncher", "Cannot resolve app install intent")
                    MolocoLogger.info("InlineInstallLauncher", "inline_install_fallback")
                    urlHandler.a(storeUrl)
                    onResult.invoke(fallback)
                }
            } else {
                val job = scope.launch(block =
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.n_2(installer, null, 0) as suspend CoroutineScope.() -> Unit)
                val job1 = scope.launch(block =
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.n_2(installer, null, 1) as suspend CoroutineScope.() -> Unit)
                // The callback and both jobs are stored on installer.h before the intent is
                // launched.
                installer.h = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.m_2(callback, job1, job)
                installer.b.launch(intent)
            }
        } else {
            // This warning is logged even when storeUrl is null. The fallback runs only for a
            // non-empty URL.
            MolocoLogger.warn("InlineInstallLauncher", "Store URL found but bundle extraction/validation failed: $storeUrl")
            if (storeUrl != null && storeUrl.length != 0) {
                urlHandler.a(storeUrl)
                onResult.invoke(fallback)
            }
        }
    }

    fun i(storeUrl: String?, urlHandler: d1_2) {
        val recorder = g as com.moloco.sdk.acm.recorder.b_2?
        val options = f_2 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.a_2?
        if (options != null && options.a) {
            if (recorder != null) {
                val event = rh.g("store_launch_started", "step", "auto_inline")
                (recorder as com.moloco.sdk.acm.recorder.c).a(event)
            }
            val overrideUrl = options.d
            // options.d, when present, replaces the caller's store URL.
            h(urlHandler, overrideUrl ?: storeUrl,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.e(this, 0))
            // The success event is sent once h returns, whichever path h took.
            val successEvent = options.c
            if (successEvent != null) {
                MolocoLogger.info("InlineInstallLauncher", "auto_halfsheet_shown success")
                (com.moloco.sdk.service_locator.j_2.b() as com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.l_2)
                    .a(successEvent)
                MolocoLogger.info("InlineInstallLauncher", "auto_inline_success fire this event once: $successEvent")
                if (recorder != null) {
                    val event = rh.g("store_launch_complete", "result", "auto_halfsheet_shown")
                    (recorder as com.moloco.sdk.acm.recorder.c).a(event)
                }
            }
        }
    }

    @Synchronized
    fun n(origin: String?, requestKey: String?, broadcastCount: Boolean): Int {
        HSLogger.d("ftchNotif", "Fetching notification count from network.")
        val prefs = ((d as TextProvider).configStore as ConfigStore).prefs as PrefsStore
        val headers = JsonUtils.toHashMap(prefs.getString("network_headers"))
        val route = prefs.getString("polling_route")
        val bodyParams = (e_2 as UserManager).getRequestBodyParams()
        // Returns -1 without a request when y rejects the inputs, and -1 when the request or the
        // response handling throws; otherwise it returns the HTTP status.
        if (!y(headers, route, bodyParams)) {
            return -1
        }
        // A adds cursor, device id, platform id and origin to bodyParams after y has checked it,
        // so y's empty-body check sees only the user's own parameters.
        A(bodyParams, e_2 as UserManager, b as PlatformHelper, c_3 as ConfigStore, origin)
        val client = g as HttpClient
        val userManager = e_2 as UserManager
        val request = Request(client, route, 0)
        val wrapped = NetworkWrapper(request, 19)
        val store = userManager.store
        val authenticated = store is LoggedInUserStore
        val network = AuthNetwork(wrapped, userManager, client, authenticated, store.networkOption())
        val requestData = RequestData(headers, bodyParams)
        try {
            return x(network.execute(requestData), e_2 as UserManager, f_2 as Notifier, d as TextProvider, requestKey, broadcastCount)
        } catch (e: Exception) {
            w(e, e_2 as UserManager)
            return -1
        }
    }

    /**
     * Constructs a JSONObject containing device metadata.
     * @return A JSONObject with device metadata, such as app version, Android version, etc.
     */
    fun o(): JSONObject {
        val analytics = c_3 as SdkHolder
        val platform = d as PlatformHelper
        val deviceMetadata = JSONObject()
        try {
            val appVersion = platform.getAppVersion()
            val context = platform.context as Context
            deviceMetadata.put("appVersion", appVersion)
            deviceMetadata.put("appName", platform.getAppName())
            deviceMetadata.put("appIdentifier", context.packageName)
            val batteryFilter = IntentFilter("android.intent.action.BATTERY_CHANGED")
            // Registering a null receiver only returns the last sticky BATTERY_CHANGED intent; no
            // receiver stays registered.
            val batteryIntent = (platform.context as Context).registerReceiver(null, batteryFilter)
            // Level is divided as a float before scaling and the result is truncated, so level 45
            // of scale 50 gives "90%". With no sticky intent the value is an empty string.
            deviceMetadata.put("batteryLevel",
                if (batteryIntent == null) ""
                else "" + (batteryIntent.getIntExtra("level", -1).toFloat()
                        / batteryIntent.getIntExtra("scale", -1) * 100.0f).toInt() + "%")
            var batteryStatus = "Not charging"
            val statusFilter = IntentFilter("android.intent.action.BATTERY_CHANGED")
            var networkType: String? = null
            val statusIntent = context.registerReceiver(null, statusFilter)
            if (statusIntent != null) {
                val status = statusIntent.getIntExtra("status", -1)
                // 2 and 5 are BatteryManager's charging and full statuses, and both are reported
                // as Charging.
                if (status == 2 || status == 5) {
                    batteryStatus = "Charging"
                }
            }
            deviceMetadata.put("batteryStatus", batteryStatus)
            val telephonyManager = context.getSystemService("phone") as TelephonyManager?
            deviceMetadata.put("carrierName", if (telephonyManager == null) "" else telephonyManager.networkOperatorName)
            val simTelephonyManager = context.getSystemService("phone") as TelephonyManager?
            deviceMetadata.put("countryCode", if (simTelephonyManager != null) simTelephonyManager.simCountryIso else "")
            try {
                val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager?
                if (connectivityManager != null) {
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    if (activeNetworkInfo != null) {
                        networkType = activeNetworkInfo.typeName
                    }
                }
            } catch (e: SecurityException) {
                // Without the network state permission the type stays unknown.
            }
            deviceMetadata.put("networkType", networkType ?: "Unknown")
            val diskSpace = PlatformHelper.getDiskSpace()
            deviceMetadata.put("diskSpace", diskSpace.total)
            deviceMetadata.put("freeSpace", diskSpace.free)
            deviceMetadata.put("osVersion", Build.VERSION.RELEASE)
            deviceMetadata.put("deviceModel", Build.MODEL)
            deviceMetadata.put("liteSdkVersion", "10.5.0")
            val pluginData = analytics.e_2 as HashMap<Any?, Any?>
            analytics.B(pluginData)
            deviceMetadata.put("pluginType", pluginData["s"])
            val versionData = analytics.e_2 as HashMap<Any?, Any?>
            analytics.B(versionData)
            val pluginVersion = versionData["pv"] as String?
            if (!Utils.isEmpty(pluginVersion)) {
                deviceMetadata.put("pluginVersion", pluginVersion)
            }
        } catch (e: JSONException) {
            HSLogger.e("ConfigMangr", "error in generating device metadata", e)
        }
        return deviceMetadata
    }

    /**
     * Retrieves a JSONArray containing the last 'count' breadcrumbs.
     *
     * @param count The number of breadcrumbs to retrieve.
     * @return A JSONArray containing the breadcrumbs, or an empty JSONArray if an error occurs or no breadcrumbs are present.
     */
    @Synchronized
    fun p(count: Int): JSONArray {
        val responseJSON = JSONArray()
        try {
            val breadcrumbs = (b as ConfigStore).getBreadcrumbs()
            val length = breadcrumbs.length()
            // Returns the last count entries in stored order. Example: 10 breadcrumbs and count 3
            // give indices 7 to 9. A count at or above the length gives all entries; zero or a
            // negative count gives none.
            var beginIndex = if (count < length) {
                length - count
            } else {
                0
            }
            while (beginIndex < length) {
                responseJSON.put(breadcrumbs.get(beginIndex))
                beginIndex++
            }
        } catch (e: Exception) {
            HSLogger.e("ConfigMangr", "Error getting breadcrumbs", e)
        }
        return responseJSON
    }

    /**
     * Retrieves up to 'count' debug logs and returns them as a JSONArray.
     * @param count The number of debug logs to retrieve.
     * @return A JSONArray containing the debug logs, or an empty JSONArray if an error occurs.
     */
    @Synchronized
    fun q(count: Int): JSONArray {
        val responseJSON = JSONArray()
        try {
            // Unlike p, this takes entries from the start of the list. A count of 0 or less yields
            // an empty array.
            val debugLogCount = Math.min((f_2 as ArrayList<*>).size, count)
            for (i in 0 until debugLogCount) {
                responseJSON.put((f_2 as ArrayList<*>)[i])
            }
        } catch (e: Exception) {
            HSLogger.e("ConfigMangr", "Error getting DebugLogs.", e)
        }
        return responseJSON
    }

    fun r(anInterface: Class<*>): Deferred<*>? {
        return getDeferred(Qualified.unqualified(anInterface))
    }

    fun s(faqId: String?, sectionId: String?, source: String?, hideChatIcon: Boolean): String {
        val config = t(source, false)
        val helpcenterConfig = JSONObject()
        try {
            if (Utils.isNotEmpty(faqId)) {
                helpcenterConfig.put("faqId", faqId)
            }
            if (Utils.isNotEmpty(sectionId)) {
                helpcenterConfig.put("sectionId", sectionId)
            }
            // hideChatIcon forces false. Otherwise showChatIcon is set to true only when the
            // stored flag is true, and is left out when it is not.
            if (hideChatIcon) {
                helpcenterConfig.put("showChatIcon", false)
            } else if ((e_2 as UserManager).store.get(false, "show_chat_icon_in_helpcenter") as Boolean) {
                helpcenterConfig.put("showChatIcon", true)
            }
            val additionalData = ((b as ConfigStore).prefs as PrefsStore).getString("additional_hc_data")
            if (Utils.isNotEmpty(additionalData) && JsonUtils.isValidJson(additionalData)) {
                helpcenterConfig.put("additionalInfo", JSONObject(additionalData))
            }
            // If an exception is thrown before this line, the config is returned without
            // helpcenterConfig.
            config.put("helpcenterConfig", helpcenterConfig)
            return config.toString()
        } catch (e: Exception) {
            HSLogger.e("ConfigMangr", "Error in generating the helpcenter config", e)
            return config.toString()
        }
    }

    fun t(source: String?, launchedFromHelpcenter: Boolean): JSONObject {
        val userTrail = g as ArrayList<*>
        val userManager = e_2 as UserManager
        val configStore = b as ConfigStore
        val platformId = configStore.platformId as String?
        val domain = configStore.getDomain()
        val prefs = configStore.prefs as PrefsStore
        val storedConfig = prefs.getString("config")
        val platform = d as PlatformHelper
        val liteSdkConfig = JSONObject()
        try {
            val localStorageData = prefs.getString("local_storage_data")
            if (Utils.isNotEmpty(localStorageData)) {
                liteSdkConfig.put("localStorageData", JSONObject(localStorageData))
            }
            liteSdkConfig.put("metaData", o())
            liteSdkConfig.put("os", "android")
            val pushToken = configStore.getPushToken()
            // The push token is sent only while the user is not active.
            if (Utils.isNotEmpty(pushToken) && !userManager.isActive()) {
                liteSdkConfig.put("pushToken", pushToken)
            }
            val analytics = c_3 as SdkHolder
            val analyticsData = analytics.d as HashMap<Any?, Any?>
            analytics.B(analyticsData)
            liteSdkConfig.put("analyticsData", JSONObject(analyticsData))
            liteSdkConfig.put("deviceId", platform.getDeviceId())
            liteSdkConfig.put("launchedFromHelpcenter", launchedFromHelpcenter)
        } catch (e: JSONException) {
            HSLogger.e("ConfigMangr", "error in generating liteSdkConfig", e)
        }
        // A missing stored config starts from an empty object. An invalid one lands in the catch
        // below, and an empty config is returned.
        val configJson = if (Utils.isEmpty(storedConfig)) "{}" else storedConfig
        try {
            val config = JSONObject(configJson)
            // platformId and domain always overwrite the stored values, while widgetOptions and
            // language are defaults used only when absent.
            config.put("platformId", platformId)
            config.put("domain", domain)
            if (!config.has("widgetOptions")) {
                val widgetOptions = JSONObject()
                try {
                    widgetOptions.put("showLauncher", false)
                    widgetOptions.put("fullScreen", true)
                    config.put("widgetOptions", widgetOptions)
                } catch (e: JSONException) {
                    HSLogger.e("ConfigMangr", "Error in setting the widget option config", e)
                }
            }
            if (!config.has("language")) {
                try {
                    val language = prefs.getString("language")
                    // A stored language wins; the platform language is used only when none is
                    // stored.
                    config.put("language", if (Utils.isEmpty(language)) platform.getLanguage() else language)
                } catch (e: Exception) {
                    HSLogger.e("ConfigMangr", "Error in setting the language", e)
                }
            }
            // The active user's fields are copied after the defaults and overwrite any key of the
            // same name already in config.
            val activeUser = prefs.getString("active_user")
            if (Utils.isNotEmpty(activeUser)) {
                try {
                    val userConfig = JSONObject(activeUser)
                    val keys = userConfig.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        config.put(key, userConfig.get(key))
                    }
                } catch (e: JSONException) {
                    HSLogger.e("ConfigMangr", "Error in setting the user config", e)
                }
            }
            val clearAnonymousUser = prefs.preferences.getBoolean("clear_anonymous_user", false)
            try {
                config.put("clearAnonymousUserOnLogin", clearAnonymousUser)
            } catch (e: JSONException) {
                HSLogger.e("ConfigMangr", "error in setting clear anonymous user flag ", e)
            }
            HSLogger.d("ConfigMangr", "Adding sdk open source value to config : $source")
            if (!Utils.isEmpty(source)) {
                config.put("source", source)
            }
            if (!Utils.isEmpty(h_2 as String?)) {
                config.put("webviewVersion", h_2 as String?)
            }
            // p(1) and q(1) only test whether any breadcrumb or debug log exists.
            val breadcrumbs = p(1)
            val debugLogs = q(1)
            liteSdkConfig.put("breadcrumbsOrLogsAvailable", breadcrumbs.length() > 0 || debugLogs.length() > 0)
            if ("proactive" == source) {
                val proactiveConfig = prefs.getString("localProactiveConfig")
                val proactiveJson = if (Utils.isEmpty(proactiveConfig)) "{}" else proactiveConfig
                try {
                    config.put("configForSubsequentProactiveIssues", JSONObject(proactiveJson))
                } catch (e: JSONException) {
                    HSLogger.e("ConfigMangr", "Error in setting local proactive config ", e)
                }
            }
            if (Utils.isNotEmpty(prefs.getString("anon_user_id_map"))) {
                val anonUserId = JsonUtils.toMap(prefs.getString("anon_user_id_map"))["userId"] as String?
                if (Utils.isNotEmpty(anonUserId)) {
                    liteSdkConfig.put("anonUserId", anonUserId)
                }
            }
            if (!userTrail.isEmpty()) {
                config.put("userTrail", JSONArray(userTrail))
            }
            config.put("liteSdkConfig", liteSdkConfig)
            val store = userManager.store
            // Tokens are added only for a logged-in store.
            if (store is LoggedInUserStore) {
                config.put("accessToken", store.get("", "access_token") as String?)
                config.put("refreshToken", store.get("", "refresh_token") as String?)
            }
            return config
        } catch (e: JSONException) {
            HSLogger.e("ConfigMangr", "Error in creating the config object", e)
        }
        return JSONObject()
    }

    fun v(flowType: String?): String? {
        val configStore = b as ConfigStore
        if ("webchat" == flowType) {
            return (configStore.prefs as PrefsStore).getString("ui_config_data")
        }
        if ("helpcenter" == flowType) {
            return (configStore.prefs as PrefsStore).getString("helpcenter_ui_config_data")
        }
        // An unknown flow type gives an empty string, not null.
        return ""
    }

    fun w(error: Exception, userManager: UserManager) {
        if (error is RootApiException) {
            val errorType = error.errorType
            val platform = h_2 as PlatformHelper
            // The branches match on the enum's declaration position, so reordering or inserting
            // NetworkErrorType constants changes which errors notify an auth failure and which go
            // to handleAuthError.
            when ((errorType as NetworkErrorType).ordinal) {
                7 -> {
                    platform.notifyAuthFailure("missing user auth token")
                    return
                }
                8 -> {
                    platform.notifyAuthFailure("invalid user auth token")
                    return
                }
                9, 10 -> {
                    userManager.handleAuthError(errorType)
                    return
                }
                else -> {
                    HSLogger.e("ftchNotif", "HSRootApiException in poller request", error)
                    return
                }
            }
        }
        HSLogger.e("ftchNotif", "Error in poller request", error)
    }

    /**
     * A malformed success body throws JSONException. In n that is caught, logged through w and
     * turned into -1.
     */
    @Throws(JSONException::class)
    fun x(
        response: HttpResponse,
        userManager: UserManager,
        notifier: Notifier,
        textProvider: TextProvider,
        requestKey: String?,
        broadcastCount: Boolean
    ): Int {
        val status = response.status
        if (response.isSuccessful()) {
            val body = JSONObject(response.body as String)
            // Missing fields fall back to these defaults, and all five settings are stored on
            // every successful response.
            val unreadCount = body.optInt("uc", 0)
            val basePollingInterval = body.optInt("bpi", 5000)
            val maxPollingInterval = body.optInt("mpi", 60000)
            val activeFetchInterval = body.optInt("afi", 60000)
            val passiveFetchInterval = body.optInt("iafi", 300000)
            val shouldPoll = body.optBoolean("cp", false)
            userManager.store.put(basePollingInterval, "base_polling_interval")
            userManager.store.put(maxPollingInterval, "max_polling_interval")
            userManager.store.put(shouldPoll, "should_poll")
            userManager.store.put(activeFetchInterval, "active_unread_count_fetch_interval")
            userManager.store.put(passiveFetchInterval, "passive_unread_count_fetch_interval")
            if (unreadCount > 0) {
                // total is computed before the store update and equals the new stored count.
                // Example: stored 2 and uc 3 store 5 and pick plural_message for 5.
                val total = userManager.getUnreadCount() + unreadCount
                val current = userManager.getUnreadCount()
                userManager.store.put(current + unreadCount, "unread_count")
                // The local notification is shown only while the user is not active. The broadcast
                // below does not depend on that.
                if (!userManager.isActive()) {
                    val message = if (total > 1) {
                        textProvider.getQuantityText(total, "plural_message")
                    } else {
                        textProvider.getQuantityText(total, "single_message")
                    }
                    (notifier as LocalNotifier).show(message, false)
                }
                if (broadcastCount) {
                    val data = HashMap<String, Any>()
                    data["count"] = userManager.getUnreadCount()
                    data["fromCache"] = false
                    (h_2 as PlatformHelper).sendEvent("receivedUnreadMessageCount", data)
                }
            }
            val cursor = body.optLong("c", 0L)
            userManager.store.put(cursor, "cursor")
            // A successful response removes requestKey from notFoundKeys and a 404 adds it. Other
            // failures leave the set and all stored values untouched.
            UserManager.notFoundKeys.remove(requestKey)
            return status
        }
        if (status == 404) {
            UserManager.notFoundKeys.add(requestKey)
        }
        return status
    }

    fun y(headers: HashMap<*, *>?, route: String?, bodyParams: Map<*, *>?): Boolean {
        val userManager = e_2 as UserManager
        if (!Utils.isEmptyMap(headers) && !Utils.isEmpty(route)) {
            // bodyParams goes through Utils.cleanMap before its emptiness is checked.
            Utils.cleanMap(bodyParams)
            if (userManager.store.requiresBody() && Utils.isEmptyMap(bodyParams)) {
                HSLogger.d("ftchNotif", "Skipping notification count fetch. Empty body params for network call.")
                return false
            }
            if (!userManager.store.hasValidIdentity()) {
                HSLogger.e("ftchNotif", "UserId/Email not valid, skipping fetch notification api call.")
                return false
            }
            return true
        }
        HSLogger.d("ftchNotif", "Skipping notification count fetch. Invalid params for network call.")
        return false
    }

    // Builds the crash event for the throwable and persists it, synchronously when all threads are captured.
    fun z(throwable: Throwable, thread: Thread, type: String, eventData: EventMetadata, includeAllThreads: Boolean) {
        val isFatal = type == "crash"
        val dataCapture = b as o_2
        val timestamp = eventData.timestamp
        val context = dataCapture.a
        val orientation = context.resources.configuration.orientation
        val trimmingStrategy = dataCapture.d
        val causes = Stack<Throwable>()
        var cause: Throwable? = throwable
        // Causes are pushed outermost first and popped innermost first, so each value built below
        // holds the previous one as its cause. For A caused by B caused by C, C is built first,
        // then B around C, then A around B, which leaves trimmed as the outermost.
        while (cause != null) {
            causes.push(cause)
            cause = cause.cause
        }
        var trimmed: TrimmedThrowableData? = null
        while (!causes.isEmpty()) {
            val current = causes.pop()
            trimmed = TrimmedThrowableData(current.localizedMessage, current.javaClass.name, trimmingStrategy.trim(current.stackTrace), trimmed, 8)
        }
        val builder = EventBuilder()
        builder.type = type
        builder.timestamp = timestamp
        builder.setFlags = (builder.setFlags.toInt() or 1).toByte()
        val processDetails = Diagnostics.PROCESS_DETAILS.getCurrentProcessDetails(context)
        val importance = (processDetails as ProcessDetailsValue).importance
        // An importance of 0 or less leaves background unknown (null). Otherwise only importance
        // 100, the foreground level of ActivityManager.RunningAppProcessInfo, counts as not in the
        // background.
        val background: Boolean? = if (importance > 0) importance != 100 else null
        val appProcessDetails = Diagnostics.getAppProcessDetails(context)
        val threads = ArrayList<Any?>()
        val frames = trimmed!!.d as Array<StackTraceElement>
        val threadName = thread.name
        // A null thread name, null frames or null binaries throws NullPointerException, and
        // nothing is persisted for this throwable.
        if (threadName == null) {
            throw NullPointerException("Null name")
        }
        val crashedFrames = o_2.d(frames, 4)
        if (crashedFrames == null) {
            throw NullPointerException("Null frames")
        }
        threads.add(ThreadValue(threadName, 4, crashedFrames))
        if (includeAllThreads) {
            for ((key, value) in Thread.getAllStackTraces()) {
                // The crashed thread is already first in the list, so it is skipped here and not
                // recorded twice.
                if (key != thread) {
                    val elements = trimmingStrategy.trim(value)
                    val name = key.name
                    if (name == null) {
                        throw NullPointerException("Null name")
                    }
                    val otherFrames = o_2.d(elements, 0)
                    if (otherFrames == null) {
                        throw NullPointerException("Null frames")
                    }
                    threads.add(ThreadValue(name, 0, otherFrames))
                }
            }
        }
        val allThreads = Collections.unmodifiableList(threads)
        val exception = o_2.c(trimmed, 0)
        val signal = o_2.e()
        val binaries = dataCapture.a()
        if (binaries == null) {
            throw NullPointerException("Null binaries")
        }
        val execution = ExecutionValue(allThreads, exception, null, signal, binaries)
        builder.app = ApplicationValue(execution, null, null, background, processDetails, appProcessDetails, orientation)
        builder.device = dataCapture.b(orientation)
        val event = builder.build()
        val eventKeys = eventData.eventKeys
        val logFileManager = e_2 as LogFileManager
        val metadata = f_2 as t_2
        val finalEvent = k(j(event, logFileManager, metadata, eventKeys), metadata)
        if (!includeAllThreads) {
            (h_2 as CrashlyticsWorkers).b.a(com.applovin.impl.sdk.v_2(this, finalEvent, eventData, isFatal, 7))
            return
        }
        (c_3 as ReportPersistence).persistEvent(finalEvent, eventData.sessionId, isFatal)
    }

    companion object {
        @JvmStatic
        fun A(params: MutableMap<Any?, Any?>, userManager: UserManager, platform: PlatformHelper, configStore: ConfigStore, origin: String?) {
            // Building a string first accepts a stored Integer or Long alike. A cursor of 0 is not
            // sent; 0 is both the default and the value x stores when the response has none.
            val cursor = java.lang.Long.valueOf("" + userManager.store.get(0, "cursor"))
            if (cursor != 0L) {
                params["cursor"] = cursor.toString()
            }
            params["did"] = platform.getDeviceId()
            params["platform-id"] = configStore.platformId as String?
            params["origin"] = origin
        }

        @JvmStatic
        fun j(event: EventValue, logFileManager: LogFileManager, metadata: t_2, eventKeys: Map<*, *>): EventValue {
            val builder = event.toBuilder()
            val logs = (logFileManager.logStore as LogStore).getLogsAsString()
            if (logs != null) {
                builder.log = LogValue(logs)
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "No log data to include with this event.", null)
            }
            val customKeys = metadata.d as SerializableKeys
            val mergedKeys: Map<*, *>
            // With no event-specific keys the stored custom keys are used as they are. Each copy
            // is taken inside synchronized(keysMap), so the event sees one snapshot.
            if (eventKeys.isEmpty()) {
                val keysMap = (customKeys.map as AtomicMarkableReference<*>).reference as KeysMap
                mergedKeys = synchronized(keysMap) {
                    Collections.unmodifiableMap(HashMap<Any?, Any?>(keysMap.keys))
                }
            } else {
                val keysMap = (customKeys.map as AtomicMarkableReference<*>).reference as KeysMap
                val currentKeys = synchronized(keysMap) {
                    Collections.unmodifiableMap(HashMap<Any?, Any?>(keysMap.keys))
                }
                val combinedKeys = HashMap<Any?, Any?>(currentKeys)
                var dropped = 0
                for (entry in eventKeys.entries) {
                    // Keys and values both pass through sanitizeString with the 1024 limit before
                    // they are merged.
                    val key = KeysMap.sanitizeString(1024, entry.key as String?)
                    // At most 64 keys are kept in total. An event key already present overwrites
                    // the stored value even at the cap, while a new key past the cap is counted in
                    // dropped. Example: 64 stored keys plus event keys "a" (present) and "b" (new)
                    // keep 64 keys, replace "a" and drop "b", so dropped is 1.
                    if (combinedKeys.size >= 64 && !combinedKeys.containsKey(key)) {
                        dropped++
                        continue
                    }
                    combinedKeys[key] = KeysMap.sanitizeString(1024, entry.value as String?)
                }
                if (dropped > 0) {
                    Log.w("FirebaseCrashlytics",
                        "Ignored $dropped keys when adding event specific keys. Maximum allowable: 1024", null)
                }
                mergedKeys = Collections.unmodifiableMap(combinedKeys)
            }
            val customAttributes = u(mergedKeys)
            val internalKeysMap = ((metadata.e_2 as SerializableKeys).map as AtomicMarkableReference<*>).reference as KeysMap
            val internalKeys = synchronized(internalKeysMap) {
                Collections.unmodifiableMap(HashMap<Any?, Any?>(internalKeysMap.keys))
            }
            val internalAttributes = u(internalKeys)
            // The application value is rebuilt only when at least one custom or internal attribute
            // exists; otherwise the event keeps its original app section.
            if (!customAttributes!!.isEmpty() || !internalAttributes!!.isEmpty()) {
                val app = event.app as ApplicationValue
                builder.app = ApplicationValue(app.execution, customAttributes, internalAttributes, app.background,
                    app.currentProcessDetails, app.appProcessDetails, app.uiOrientation)
            }
            return builder.build()
        }

        // Attaches the current rollout assignments to the event, if there are any.
        @JvmStatic
        fun k(event: EventValue, metadata: t_2): Event? {
            val rolloutList = metadata.f_2 as RolloutList
            // The assignments are copied inside synchronized(rolloutList), so the loop below works
            // on a fixed snapshot.
            val assignments = synchronized(rolloutList) {
                Collections.unmodifiableList(ArrayList<Any?>(rolloutList.assignments))
            }
            val rollouts = ArrayList<Any?>()
            var i = 0
            // One assignment with a null variantId, rolloutId or parameterKey makes the whole
            // method throw NullPointerException instead of skipping that entry.
            while (i < assignments.size) {
                val assignment = assignments[i] as RolloutAssignment
                val builder = RolloutAssignmentBuilder()
                val value = assignment as RolloutAssignmentValue
                val variantId = value.variantId
                if (variantId != null) {
                    val rolloutId = value.rolloutId
                    if (rolloutId != null) {
                        builder.variant = RolloutVariantValue(rolloutId, variantId)
                        val parameterKey = value.parameterKey
                        if (parameterKey != null) {
                            builder.parameterKey = parameterKey
                            builder.parameterValue = value.parameterValue
                            builder.templateVersion = value.templateVersion
                            builder.setFlags = (builder.setFlags.toInt() or 1).toByte()
                            rollouts.add(builder.build())
                            i++
                            continue
                        }
                        throw NullPointerException("Null parameterKey")
                    }
                    throw NullPointerException("Null rolloutId")
                }
                throw NullPointerException("Null variantId")
            }
            // With no rollouts the event is returned unchanged rather than rebuilt.
            if (rollouts.isEmpty()) {
                return event
            }
            val eventBuilder = event.toBuilder()
            eventBuilder.rollouts = RolloutsStateValue(rollouts)
            return eventBuilder.build()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun l(stream: InputStream): String {
            // use closes both streams, and closing the buffered stream also closes the one passed
            // in. Bytes are decoded only after all of them are read, so a UTF-8 character split
            // across two 8192-byte reads stays intact.
            BufferedInputStream(stream).use { bufferedInputStream ->
                ByteArrayOutputStream().use { byteArrayOutputStream ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = bufferedInputStream.read(buffer)
                        if (read == -1) {
                            break
                        }
                        byteArrayOutputStream.write(buffer, 0, read)
                    }
                    return byteArrayOutputStream.toString(StandardCharsets.UTF_8.name())
                }
            }
        }

        @JvmStatic
        fun m(
            context: Context,
            manager: IdManager,
            store: FileStore,
            data: AppData,
            logFileManager: LogFileManager,
            metadata: t_2,
            trimmingStrategy: PlatformHelper,
            provider: SettingsProvider,
            counter: OnDemandCounter,
            subscriber: CrashlyticsAppQualitySessionsSubscriber,
            workers: CrashlyticsWorkers
        ): t_2 {
            val dataCapture = o_2(context, manager, data, trimmingStrategy, provider)
            val persistence = ReportPersistence(store, provider, subscriber)
            val transform = ReportSender.TRANSFORM
            // The runtime is initialized before getInstance is called on it. The transport encodes
            // reports as JSON for the given CCT destination.
            TransportRuntime.initialize(context)
            val transport = TransportRuntime.getInstance()
                .newFactory(CctDestination(ReportSender.ENDPOINT, ReportSender.ENDPOINT_KEY))
                .getTransport("FIREBASE_CRASHLYTICS_REPORT", Encoding("json"), ReportSender.TRANSFORMER)
            val queue = ReportQueue(transport, provider.a(), counter)
            val sender = ReportSender(queue)
            // z and C read this layout: b data capture, c_3 persistence, d sender, e_2 log file
            // manager, f_2 metadata, g IdManager, h_2 workers.
            return t_2(dataCapture, persistence, sender, logFileManager, metadata, manager, workers, 0)
        }

        @JvmStatic
        fun u(map: Map<*, *>): List<*>? {
            val list = ArrayList<Any?>()
            list.ensureCapacity(map.size)
            for (entry in map.entries) {
                val key = entry.key as String?
                if (key != null) {
                    val value = entry.value as String?
                    if (value != null) {
                        list.add(CustomAttributeValue(key, value))
                        continue
                    }
                    throw NullPointerException("Null value")
                }
                throw NullPointerException("Null key")
            }
            // The list is sorted before it is wrapped read-only, so its order does not follow map
            // iteration order.
            Collections.sort(list, Comparators(8) as Comparator<Any?>)
            return Collections.unmodifiableList(list)
        }
    }
}
