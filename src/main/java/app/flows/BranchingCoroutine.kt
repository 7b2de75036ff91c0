/*
 * Runs one of many small coroutine bodies behind a single two-argument suspend lambda. caseId
 * picks the body, firstArg and secondArg hold the values it works on, and label records where a
 * suspended body resumes. invoke asks create for a fresh copy bound to the caller's continuation
 * and starts that copy's invokeSuspend, so the instance handed out keeps label 0 and can be
 * invoked again. Each body does its work up to one or two suspending calls, stores the next label
 * before each call, returns COROUTINE_SUSPENDED when the call suspends, and on resumption rethrows
 * any failure through getOrThrow. Some bodies build further instances of this class as collectors
 * or flow blocks for other cases, such as 10 with 9, 25 with 24 and 22 with 11.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.flows

import android.util.Log
import android.view.View

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

import functions.ActionDispatcher
import ads.bridge.FunctionDispatcher

import ads.AdMobBannerAd

import app.bridge2.MultiBridge

import com.velsavio.madsandroidsdk.mediation.CoroutineStateMachine
import com.moloco.sdk.tasks.CountEvent
import com.moloco.sdk.tasks.EventTag
import com.moloco.sdk.tasks.TimerEvent
import com.moloco.sdk.acm.recorder.MetricsTimer
import com.moloco.sdk.internal.BidTokenResult
import com.moloco.sdk.internal.FailureResult
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.ilrd.IlrdData
import com.moloco.sdk.internal.ilrd.IlrdEvent
import com.moloco.sdk.internal.ilrd.IlrdEventsRepository
import com.moloco.sdk.internal.ilrd.ScheduledTask
import com.moloco.sdk.internal.ilrd.SessionTracker
import com.moloco.sdk.internal.ilrd.StoredSession
import com.moloco.sdk.internal.ilrd.provider.IlrdDataProvider
import com.moloco.sdk.internal.ilrd.provider.IlrdEventProvider
import com.moloco.sdk.internal.publisher.ForwardingCollector
import com.moloco.sdk.internal.publisher.PublisherListener
import com.moloco.sdk.internal.services.bidtoken.BidTokenDefaults
import com.moloco.sdk.internal.services.bidtoken.BidTokenFailure
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.StateHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.DownloadSettings
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.DownloadedStatus
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.MediaDownloader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.MediaStream
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.StatusCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.FilteringCollector
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MappedFlow
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidBridge
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidCallbacks
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidCommand
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.ShowErrorListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.WebviewAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.DisplayEventCollector
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.TemplateWebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.RendererError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.DispatchedEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.EventCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.EventDispatcher
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.UrlEventHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.StateReader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastAdLoader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.RenderedCompanion
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastRenderModel
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.ClickEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.CloseEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.CompletedEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.ReadyState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.StateFlowUpdater
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.VideoPlayer

import kotlin.coroutines.Continuation

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import kotlin.coroutines.jvm.internal.SuspendLambda

import java.io.File
import java.util.ArrayList

import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlinx.serialization.json.Json

import org.json.JSONException
import org.json.JSONObject

import playlist.PlaylistListener

import time.TimeSource

import tools.Utilities

import app.util.AppUtils

/**
 * Suspend lambda that runs one of several coroutine bodies, chosen by [caseId].
 */
class BranchingCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the running body. It is 0 on the first run and is set to the next step's
     * number just before each suspending call, so the next invokeSuspend continues after that
     * call. Most bodies use only 0 and 1, while body 2 and the default body also use 2. Any other
     * value reaching a body throws IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Chooses the body that invokeSuspend runs, and create copies it into every new instance. Ids
     * outside create's listed groups are turned into 29 there, and 29 runs the default body. Id 4
     * is always rebuilt through the ScheduledTask constructor, which sets it itself.
     */
    @JvmField
    val caseId: Int

    /**
     * Mutable because it has three roles. It can be a captured value, or the lambda argument that
     * create stores for its first group of ids. Bodies 13, 21 and 26 and the default body also use
     * it to keep a local across a suspension, so the value can be read back when label is 1 or 2.
     */
    @JvmField
    var firstArg: Any? = null

    /**
     * Passed unchanged to every copy that create makes. Its runtime type depends on caseId and
     * each body casts it, so a value of the wrong type fails with ClassCastException only when
     * that body runs.
     */
    @JvmField
    val secondArg: Any?

    constructor(
        task: ScheduledTask,
        action: Function1<Any?, Any?>,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        // This is the only constructor that fixes caseId, to 4. The action is stored as the
        // suspend lambda that body 4 invokes with this coroutine as its continuation, so it must
        // be a SuspendLambda instance and not just any Function1.
        caseId = 4
        firstArg = task
        secondArg = action as SuspendLambda
    }

    /**
     * Leaves firstArg null until someone fills it in. create does that for ids whose bodies take
     * the lambda argument, and other bodies use this constructor to build collectors and flow
     * blocks. For example, BranchingCoroutine(diskFile, null, 11) stores diskFile in secondArg.
     */
    constructor(
        secondArg: Any?,
        completion: Continuation<Any?>?,
        caseId: Int,
    ) : super(2, completion) {
        this.caseId = caseId
        this.secondArg = secondArg
    }

    /**
     * Captures both values at construction. create uses it for ids whose bodies ignore the lambda
     * argument and need both captured values from the start.
     */
    constructor(
        firstArg: Any?,
        secondArg: Any?,
        completion: Continuation<Any?>?,
        caseId: Int,
    ) : super(2, completion) {
        this.caseId = caseId
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Returns a new instance bound to completion, because every invocation needs its own label and
     * its own firstArg slot. Whether the argument value is kept depends on the group. Ids in the
     * first group store it as firstArg, while body 26, the default body and the both-values group
     * drop it. Id 4 keeps its task and action.
     */
    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        when (caseId) {
            // Example: id 13 invoked with an AdViewEvent gives a copy whose firstArg is that event
            // and whose secondArg is the same MraidActivity, so body 13 reads the event at label
            // 0.
            0, 9, 10, 11, 12, 13, 21, 24, 28 -> {
                // These bodies receive the lambda argument through firstArg.
                val coroutine = BranchingCoroutine(secondArg, continuation, caseId)
                coroutine.firstArg = value
                return coroutine
            }
            4 -> return BranchingCoroutine(
                firstArg as ScheduledTask,
                secondArg as Function1<Any?, Any?>,
                continuation,
            )
            // Body 26 reads only secondArg and uses firstArg as its own spill slot, so the copy
            // starts with firstArg null.
            26 -> return BranchingCoroutine(secondArg, continuation, 26)
            // These bodies ignore the lambda argument, so both captured values are carried over
            // unchanged.
            1, 2, 3, 5, 6, 7, 8, 14, 15, 16, 17, 18, 19, 20, 22, 23, 25, 27 ->
                return BranchingCoroutine(firstArg, secondArg, continuation, caseId)
            else -> return BranchingCoroutine(secondArg, continuation, 29)
        }
    }

    /**
     * Entry point when this object is called as a suspend function. p1 is the lambda argument and
     * p2 the caller's continuation, so p2 must be a Continuation. The copy's first step runs at
     * once on the caller's thread, and its return value goes back to the caller. That value is
     * either a finished result or COROUTINE_SUSPENDED.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        val coroutine = create(p1, p2 as Continuation<Any?>) as BranchingCoroutine
        return when (caseId) {
            7, 9 -> {
                // Collecting these flows never completes normally.
                coroutine.invokeSuspend(Result.success(Unit))
                // The copy is not tracked here once started. Its later resumptions and its final
                // result or failure reach the caller through the continuation passed as p2.
                COROUTINE_SUSPENDED
            }
            else -> coroutine.invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Runs or resumes the body for caseId. value is what the last suspending call resumed with,
     * and every step calls getOrThrow first so that a failed call rethrows here and ends the body.
     * Example for body 0: step 0 sets label to 1 and starts updateConfig; if that suspends,
     * COROUTINE_SUSPENDED is returned, and a later successful resume enters step 1, which returns
     * Unit.
     */
    public override fun invokeSuspend(value: Result<Any?>): Any? {
        // Each suspending call's return is compared by identity with this marker, which tells a
        // real suspension apart from a finished result.
        val coroutine_suspended = COROUTINE_SUSPENDED
        return when (caseId) {
            // Turns the settings JSON received as the lambda argument into SessionConfigs and
            // stores them in the presenter's settings cache.
            0 -> {
                val presenter = secondArg as MraidPresenter
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        // Every key is optional, and a missing key leaves its field null.
                        val syncConfigs: JSONObject = firstArg as JSONObject
                        Log.d("FirebaseSessions", "Fetched settings: $syncConfigs")
                        var sessionsEnabled: Boolean?
                        var samplingRate: Double?
                        var sessionTimeoutSeconds: Int?
                        var cacheDuration: Int? = null

                        // Without an app_quality object all three fields stay null and
                        // cacheDuration stays null, so the default cache duration is used below.
                        if (syncConfigs.has("app_quality")) {
                            val appQualityConfigs = syncConfigs.get("app_quality") as JSONObject
                            sessionsEnabled = null
                            samplingRate = null
                            sessionTimeoutSeconds = null

                            // The three fields were reset to null just above, so if a
                            // JSONException interrupts parsing, fields read before it keep their
                            // values and later ones stay null.
                            try {
                                sessionsEnabled = if (appQualityConfigs.has("sessions_enabled")) {
                                    appQualityConfigs.get("sessions_enabled") as Boolean
                                } else {
                                    null
                                }

                                samplingRate = if (appQualityConfigs.has("sampling_rate")) {
                                    appQualityConfigs.get("sampling_rate") as Double
                                } else {
                                    null
                                }

                                sessionTimeoutSeconds = if (appQualityConfigs.has("session_timeout_seconds")) {
                                    appQualityConfigs.get("session_timeout_seconds") as Int
                                } else {
                                    null
                                }

                                if (appQualityConfigs.has("cache_duration")) {
                                    cacheDuration = appQualityConfigs.get("cache_duration") as Int
                                }
                            } catch (exception: JSONException) {
                                Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", exception)
                            }
                        } else {
                            sessionsEnabled = null
                            samplingRate = null
                            sessionTimeoutSeconds = null
                        }

                        val settingsCache = presenter.settingsCache
                        // Example: app_quality {"sessions_enabled": true, "sampling_rate": 0.5}
                        // gives sessionsEnabled true, samplingRate 0.5, sessionTimeoutSeconds null
                        // and the default cache duration. The current time in seconds, which the
                        // settings cache compares its age in, is stored with the configs.
                        val configs = SessionConfigs(
                            sessionsEnabled,
                            samplingRate,
                            sessionTimeoutSeconds,
                            cacheDuration ?: MraidPresenter.defaultCacheDuration,
                            TimeSource.now().seconds,
                        )
                        label = 1
                        // startCoroutineUninterceptedOrReturn runs the block with this as its
                        // continuation, so a suspension later resumes this same invokeSuspend at
                        // label 1.
                        if (suspend { settingsCache.updateConfig(configs) }.startCoroutineUninterceptedOrReturn(this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                        Unit
                    }
                    1 -> {
                        value.getOrThrow()
                        Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            // Forwards a CountEvent to the MultiBridge with its name, count and tags. Each tag is
            // turned into a key string by AppUtils.toKeyString, and tag order is kept.
            1 -> {
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        val multiBridge = firstArg as MultiBridge
                        val event = secondArg as CountEvent
                        val name = event.name
                        val count = event.count
                        val tags = event.tags
                        // collectionSizeOrDefault presizes the list to the tag count, or to 10
                        // when tags is not a Collection. The loop then requires tags to be an
                        // ArrayList at runtime.
                        val tagValues = ArrayList<Any?>(tags.collectionSizeOrDefault(10))
                        for (item in tags as ArrayList<EventTag>) {
                            tagValues.add(AppUtils.toKeyString(item))
                        }
                        label = 1
                        if (suspend { MultiBridge.processEvent(multiBridge, name, 2, count, tagValues) }.startCoroutineUninterceptedOrReturn(this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                        Unit
                    }
                    1 -> {
                        value.getOrThrow()
                        Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            // Forwards a TimerEvent. A positive elapsed time is sent under the event name, and
            // zero or a negative value is sent under the name prefixed with negative_time_.
            // Example: name load with elapsedMillis 120 is sent as load with 120, while
            // elapsedMillis -3 or 0 is sent as negative_time_load with -3 or 0.
            2 -> {
                val event = firstArg as TimerEvent
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        val elapsed = event.elapsedMillis
                        val tags = event.tags
                        val bridge2 = secondArg as MultiBridge
                        val mainNode = event.name
                        if (elapsed > 0L) {
                            val tagValues = ArrayList<Any?>(tags.collectionSizeOrDefault(10))
                            for (item in tags as ArrayList<EventTag>) {
                                tagValues.add(AppUtils.toKeyString(item))
                            }
                            label = 1
                            // The test here is inverted: a call that finishes without suspending
                            // returns Unit at once. Only a suspension falls through to the
                            // COROUTINE_SUSPENDED result at the end of step 0.
                            if (suspend { MultiBridge.processEvent(bridge2, mainNode, 1, elapsed, tagValues) }.startCoroutineUninterceptedOrReturn(this) !== coroutine_suspended) {
                                return Unit
                            }
                        } else {
                            val syntheticNode = "negative_time_" + mainNode
                            val negativeElapsed = event.elapsedMillis
                            val tagValues = ArrayList<Any?>(tags.collectionSizeOrDefault(10))
                            for (item in tags as ArrayList<EventTag>) {
                                tagValues.add(AppUtils.toKeyString(item))
                            }
                            // Label 2 only records which branch was taken. Labels 1 and 2 resume
                            // in the same way.
                            label = 2
                            if (suspend { MultiBridge.processEvent(bridge2, syntheticNode, 1, negativeElapsed, tagValues) }.startCoroutineUninterceptedOrReturn(this) !== coroutine_suspended) {
                                return Unit
                            }
                        }
                        coroutine_suspended
                    }
                    1, 2 -> {
                        value.getOrThrow()
                        Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            // Copies the SessionTracker's id, start time, event count and last event time into a
            // StoredSession, serializes it to JSON with its generated serializer, logs it and
            // writes it to the repository's key-value store under ilrd_session_store.
            3 -> {
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        val session = firstArg as SessionTracker
                        val currentSession = StoredSession(
                            session.sessionId(),
                            session.startTimestamp(),
                            session.eventCount,
                            session.lastEventTimestamp,
                        )
                        val currentSessionJson: String = Json.encodeToString(
                            StoredSession.Companion.serializer(),
                            currentSession,
                        )
                        MolocoLogger.info(
                            "IlrdEventsRepository",
                            "Storing current session: " + currentSessionJson,
                        )
                        val store = (secondArg as IlrdEventsRepository).keyValueStore
                        label = 1
                        // putString takes this coroutine as its continuation directly and returns
                        // the suspension marker when it suspends.
                        if (store.putString("ilrd_session_store", currentSessionJson, this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                        Unit
                    }
                    1 -> {
                        value.getOrThrow()
                        Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            // Logs the task's name, then runs the stored action with this coroutine as its
            // continuation, so the action's result or failure comes back through label 1.
            4 -> {
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        MolocoLogger.info(
                            "IlrdScheduler",
                            "Task " + (firstArg as ScheduledTask).name + " invoked",
                        )
                        val action = secondArg as SuspendLambda
                        label = 1
                        // Invoking a suspend lambda with a continuation starts it and returns
                        // COROUTINE_SUSPENDED if it suspends. Otherwise it returns its result,
                        // which is discarded here.
                        if ((action as Function1<Any?, Any?>).invoke(this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                        Unit
                    }
                    1 -> {
                        value.getOrThrow()
                        Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            // Emits the captured IlrdEvent into the provider's eventFlow. Step 1 exists only for
            // the case where emit suspends.
            5 -> {
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        val eventFlow = (firstArg as IlrdEventProvider).eventFlow
                        label = 1
                        if (suspend { eventFlow.emit(secondArg as IlrdEvent) }.startCoroutineUninterceptedOrReturn(this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                        Unit
                    }
                    1 -> {
                        value.getOrThrow()
                        Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            // Emits the captured IlrdData into the provider's dataFlow in the same way as body 5.
            6 -> {
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        val dataFlow = (firstArg as IlrdDataProvider).dataFlow
                        label = 1
                        if (suspend { dataFlow.emit(secondArg as IlrdData) }.startCoroutineUninterceptedOrReturn(this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                        Unit
                    }
                    1 -> {
                        value.getOrThrow()
                        Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            // Forwards every value of the shared flow to the PublisherListener through a
            // ForwardingCollector. Collecting a SharedFlow never returns normally, so step 0
            // reports a suspension, and a resume at label 1 either rethrows the collection's
            // failure or throws KotlinNothingValueException.
            7 -> {
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        val sharedFlow = firstArg as SharedFlow<Any?>
                        val collector = ForwardingCollector(secondArg as PublisherListener, 0)
                        label = 1
                        suspend { sharedFlow.collect(collector) }.startCoroutineUninterceptedOrReturn(this)
                        coroutine_suspended
                    }
                    1 -> {
                        value.getOrThrow()
                        throw KotlinNothingValueException()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            // Fetches a bid token with the captured MetricsTimer and the default config, logging
            // the current thread's name before and after. The closing log runs both when the fetch
            // returns directly and after a successful resume, but not when the fetch throws. The
            // body returns Unit rather than the fetch result.
            8 -> {
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        BidTokenFailure.log(
                            "[Thread: " + Thread.currentThread().name + "] Fetching token from server",
                        )
                        val fetcher = firstArg as BidTokenFailure
                        val timer = secondArg as MetricsTimer
                        val config = BidTokenDefaults.config
                        label = 1
                        if (fetcher.fetchToken(timer, config, true, true, this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }
                    1 -> {
                        value.getOrThrow()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                BidTokenFailure.log(
                    "[Thread: " + Thread.currentThread().name + "] Finished fetching token from server",
                )
                Unit
            }
            // Forwards every value of one StateFlow into a ProducerScope. firstArg is the
            // StateFlow, which create takes from the lambda argument, and secondArg is the
            // producer. Reaching the end throws KotlinNothingValueException, because collecting a
            // StateFlow does not complete normally.
            9 -> {
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        val stateFlow = firstArg as StateFlow<Any?>
                        val collector = ForwardingCollector(secondArg as ProducerScope<Any?>, 1)
                        label = 1
                        if (suspend { stateFlow.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }
                    1 -> value.getOrThrow()
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                throw KotlinNothingValueException()
            }
            // Flattens the StateHolder's state, whose values must themselves be StateFlows, into
            // the producer received as the lambda argument. Each outer value is handed to a body-9
            // collector.
            10 -> {
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        val producerScope = firstArg as ProducerScope<Any?>
                        val state = (secondArg as StateHolder).state
                        // The producer goes into secondArg, and each outer value becomes firstArg
                        // of the copy that collectLatest invokes. collectLatest cancels the inner
                        // collection when a newer outer value arrives. Example: state switches
                        // from flow A to flow B, so A's collection is cancelled and the producer
                        // then gets B's current and later values.
                        val collector = BranchingCoroutine(producerScope, null, 9)
                        label = 1
                        if (suspend { state.collectLatest(collector as suspend (Any?) -> Unit) }.startCoroutineUninterceptedOrReturn(this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                        Unit
                    }
                    1 -> {
                        value.getOrThrow()
                        Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            // Flow block for a media file already on disk. It emits one DownloadedStatus for the
            // file in secondArg to the FlowCollector received as the lambda argument, then
            // completes.
            11 -> {
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        val collector = firstArg as FlowCollector<Any?>
                        val result = DownloadedStatus(secondArg as File)
                        label = 1
                        if (suspend { collector.emit(result) }.startCoroutineUninterceptedOrReturn(this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                        Unit
                    }
                    1 -> {
                        value.getOrThrow()
                        Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            // Producer block that attaches the MediaStream's progress, error and success callbacks
            // to the ProducerScope received as the lambda argument. It then suspends in awaitClose
            // until the channel is closed or the producer is cancelled, and at that point the
            // onClose action runs.
            12 -> {
                val source = secondArg as MediaStream
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        val producerScope = firstArg as ProducerScope<Any?>
                        source.progressCallback = FunctionDispatcher(producerScope, 6)
                        source.errorCallback = StatusCallback(producerScope, 0)
                        source.successCallback = StatusCallback(producerScope, 1)
                        val onClose = ActionDispatcher(source, 28)
                        label = 1
                        if (suspend { producerScope.awaitClose(onClose) }.startCoroutineUninterceptedOrReturn(this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                        Unit
                    }
                    1 -> {
                        value.getOrThrow()
                        Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            // Handles one AdViewEvent for an MraidActivity and always re-emits it to the shared
            // mraidEvents flow before reacting. A ClickEvent calls the onClick callback, and a
            // CloseEvent finishes the activity. CompletedEvent sets isCompleted and then finishes
            // the activity. Any other event, null included, is only emitted.
            13 -> {
                val event: AdViewEvent?
                val activity = secondArg as MraidActivity
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        event = firstArg as AdViewEvent?
                        val flow = MraidActivity.mraidEvents
                        // Keeps the event in firstArg across the emit so the label-1 path can read
                        // it back after a resume.
                        firstArg = event
                        label = 1
                        if (suspend { flow.emit(event) }.startCoroutineUninterceptedOrReturn(this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }
                    1 -> {
                        event = firstArg as AdViewEvent?
                        value.getOrThrow()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                if (event is ClickEvent) {
                    MraidCallbacks.onClick.invoke()
                } else if (event is CloseEvent) {
                    activity.finish()
                } else if (event == CompletedEvent.INSTANCE) {
                    activity.isCompleted = true
                    activity.finish()
                }
                Unit
            }
            // Emits the captured MraidCommand into the bridge's commandFlow.
            14 -> {
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        val commandFlow = (firstArg as MraidBridge).commandFlow
                        label = 1
                        if (suspend { commandFlow.emit(secondArg as MraidCommand) }.startCoroutineUninterceptedOrReturn(this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                        Unit
                    }
                    1 -> {
                        value.getOrThrow()
                        Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            // Marks the ad as displaying, then waits for the first unrecoverable renderer error
            // that the predicate accepts and reports it to the ShowErrorListener. The body stays
            // suspended until such an error appears, and a null result skips the report.
            15 -> {
                val adShow = firstArg as WebviewAd
                val unrecoverableError: Any?
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        // Set before the wait begins, so isAdDisplaying is already true during the
                        // whole wait. The log reads the value back.
                        adShow.isAdDisplaying.value = true
                        MolocoLogger.info(
                            "WebviewAd",
                            "Ad show called, isAdDisplaying: " + adShow.isAdDisplaying.value,
                        )
                        val errorFlow: StateFlow<RendererError> = adShow.adView.getUnrecoverableError()
                        val predicate = SuspendPredicate(2, 8, null)
                        label = 1
                        unrecoverableError = suspend { errorFlow.firstOrNull(predicate as suspend (RendererError) -> Boolean) }.startCoroutineUninterceptedOrReturn(this)
                        if (unrecoverableError === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }
                    1 -> {
                        value.getOrThrow()
                        unrecoverableError = value.getOrThrow()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                val f0Error = unrecoverableError as RendererError?
                if (f0Error != null) {
                    val bridge2 = secondArg as ShowErrorListener
                    MolocoLogger.error(
                        "WebviewAd",
                        "Ad show error: " + f0Error,
                    )
                    bridge2.onError(f0Error)
                }
                Unit
            }
            // Collects the playlist controller's item-displaying events into a
            // DisplayEventCollector bound to the web view and PlaylistListener. Any Exception that
            // ends the collection is caught and logged at info level, cancellation included, and
            // the body then returns Unit.
            16 -> {
                val error: Exception
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        try {
                            val webView = firstArg as TemplateWebView
                            val flow = webView.playlistController.itemDisplayingEvents
                            val collector = DisplayEventCollector(0, webView, secondArg as PlaylistListener)
                            label = 1
                            suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(this)
                            // Once collect has been started, step 0 returns COROUTINE_SUSPENDED.
                            // An exception thrown while starting it goes to the catch below.
                            return coroutine_suspended
                        } catch (exception: Exception) {
                            error = exception
                        }
                    }
                    1 -> {
                        try {
                            value.getOrThrow()
                            // A normal resume is not expected, so it becomes
                            // KotlinNothingValueException, which the catch logs like any other
                            // failure.
                            throw KotlinNothingValueException()
                        } catch (exception: Exception) {
                            error = exception
                        }
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                MolocoLogger.info(
                    "TemplateWebView",
                    "Error collecting playlist item displaying events",
                    error,
                )
                Unit
            }
            // Tests the URL against the url service's matcher. When it matches and matchedEvents
            // is not null, the body emits Unit into matchedEvents. Example: with a rejected URL,
            // emitResult stays Unit, so step 0 returns Unit without emitting.
            17 -> {
                val listener = firstArg as UrlEventHandler
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        val urlService = listener.urlService
                        val url = secondArg as String
                        val matchedEvents = listener.matchedEvents
                        // label is set even when no emit follows. In that case the body returns at
                        // once and label is not read again.
                        label = 1
                        var emitResult: Any? = Unit
                        // Only URLs accepted by the matcher are reported.
                        if (urlService.matcher.matches(url) && matchedEvents != null) {
                            emitResult = suspend { matchedEvents.emit(Unit) }.startCoroutineUninterceptedOrReturn(this)
                        }
                        if (emitResult === coroutine_suspended) {
                            return coroutine_suspended
                        }
                        Unit
                    }
                    1 -> {
                        value.getOrThrow()
                        Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            // Emits the captured DispatchedEvent into the dispatcher's dispatchedEvents flow.
            18 -> {
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        val dispatchedEvents = (firstArg as EventDispatcher).dispatchedEvents
                        label = 1
                        if (suspend { dispatchedEvents.emit(secondArg as DispatchedEvent) }.startCoroutineUninterceptedOrReturn(this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                        Unit
                    }
                    1 -> {
                        value.getOrThrow()
                        Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            // Builds a snapshotFlow, which re-runs the StateReader block and emits when the
            // snapshot state it reads changes. The values are mapped through MappedFlow, and only
            // the first resulting value goes to the ForwardingCollector for the MutableState.
            // take(1) ends the collection after that one value, so this body completes.
            19 -> {
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        val state = firstArg as State<Any?>
                        val snapshotInputFlow = SnapshotStateKt.snapshotFlow(StateReader(state, 0))
                        val mappedSnapshotFlow = MappedFlow(snapshotInputFlow, 1)
                        val limitedFlow = mappedSnapshotFlow.take(1)
                        val collector = ForwardingCollector(secondArg as MutableState<Any?>, 5)
                        label = 1
                        if (suspend { limitedFlow.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                        Unit
                    }
                    1 -> {
                        value.getOrThrow()
                        Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            // Collects a snapshotFlow of the Compose State through a FilteringCollector wrapped
            // around a ForwardingCollector for secondArg. Only values the filter passes reach the
            // forwarder. A snapshotFlow does not complete by itself, so this body normally stays
            // suspended until it is cancelled.
            20 -> {
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        val state = firstArg as State<Any?>
                        val snapshotWritesFlow = SnapshotStateKt.snapshotFlow(StateReader(state, 1))
                        val collector = ForwardingCollector(secondArg as State<Any?>, 7)
                        label = 1
                        if (suspend { snapshotWritesFlow.collect(FilteringCollector(collector, 2)) }.startCoroutineUninterceptedOrReturn(this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                        Unit
                    }
                    1 -> {
                        value.getOrThrow()
                        Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            // Logs the AdViewEvent and re-emits it to the shared vastEvents flow, keeping it in
            // firstArg across the emit. It then finishes the VastActivity on a CloseEvent or
            // CompletedEvent. Unlike body 13, a ClickEvent triggers no callback here.
            21 -> {
                val event: AdViewEvent?
                val activity = secondArg as VastActivity
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        event = firstArg as AdViewEvent?
                        MolocoLogger.info(
                            "VastActivity",
                            "VastActivity received event: $event",
                        )
                        val flow = VastActivity.vastEvents
                        firstArg = event
                        label = 1
                        if (suspend { flow.emit(event) }.startCoroutineUninterceptedOrReturn(this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }
                    1 -> {
                        event = firstArg as AdViewEvent?
                        value.getOrThrow()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                if (event is CloseEvent || event == CompletedEvent.INSTANCE) {
                    activity.finish()
                }
                Unit
            }
            // Resolves the render model's media URL to a flow of download statuses and returns the
            // first status that the loader-bound predicate accepts. The flow comes from one of
            // three sources. If the cache directory lookup fails, it is built from that failure.
            // If the file is on disk and passes Utilities.n, it is a one-value flow from body 11.
            // Otherwise it is the statusFlow of the URL's MediaStream.
            22 -> {
                val loader = firstArg as VastAdLoader
                var outcome: Any? = null
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        val mediaCache = loader.mediaCache
                        val mediaUrl = (secondArg as VastRenderModel).linear.mediaUrl
                        val cacheDirectory = mediaCache.cacheDirectory()
                        val mediaFlow: Flow<*>
                        if (cacheDirectory is FailureResult) {
                            mediaFlow = flow(SuspendBlock(cacheDirectory, null, 14) as suspend FlowCollector<Any?>.() -> Unit)
                        } else {
                            // A result that is neither FailureResult nor BidTokenResult is
                            // an unmatched branch and throws NoWhenBranchMatchedException.
                            if (cacheDirectory !is BidTokenResult) {
                                throw NoWhenBranchMatchedException()
                            }
                            val directory = cacheDirectory.value as File
                            MolocoLogger.info(
                                "MediaCacheRepository",
                                "Collecting status for media file: " + mediaUrl,
                            )
                            val fileName = Utilities.fileNameFor(mediaUrl)
                            // Utilities.fileNameFor gives the file name for the URL, so the same
                            // URL always maps to the same file inside the cache directory.
                            val diskFile = File(directory, fileName)
                            if (diskFile.exists() && Utilities.n(diskFile)) {
                                mediaFlow = flow(BranchingCoroutine(diskFile, null, 11) as suspend FlowCollector<Any?>.() -> Unit)
                            } else {
                                MolocoLogger.info(
                                    "MediaCacheRepository",
                                    "Media file needs to be downloaded: " + mediaUrl,
                                )
                                val downloadsMap = mediaCache.activeDownloads
                                var downloaderState = downloadsMap.get(mediaUrl)
                                if (downloaderState == null) {
                                    MolocoLogger.info(
                                        "MediaCacheRepository",
                                        "Download has not yet started for: " + mediaUrl,
                                    )
                                    downloaderState = MediaStream(MediaDownloader(diskFile, DownloadSettings.DEFAULT))
                                    // If another caller stored a stream for this URL after the get
                                    // above, putIfAbsent returns that stream and this caller uses
                                    // it instead of its own, so a URL keeps a single stream in
                                    // activeDownloads.
                                    val existing = downloadsMap.putIfAbsent(mediaUrl, downloaderState)
                                    if (existing != null) {
                                        downloaderState = existing
                                    }
                                }
                                mediaFlow = (downloaderState as MediaStream).statusFlow
                            }
                        }
                        val collector = CoroutineStateMachine(loader, null, 17)
                        label = 1
                        // Unlike most bodies, this one returns the call's result. That is
                        // COROUTINE_SUSPENDED when first suspends, and otherwise the accepted
                        // status, or after a resume the status carried in value. first throws
                        // NoSuchElementException if the flow completes with nothing accepted.
                        outcome = suspend { mediaFlow.first(collector as suspend (Any?) -> Boolean) }.startCoroutineUninterceptedOrReturn(this)
                    }
                    1 -> {
                        value.getOrThrow()
                        outcome = value.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                outcome
            }
            // Logs the AdViewEvent and emits it into the AdController's adEvents flow.
            23 -> {
                val event = firstArg as AdViewEvent
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        MolocoLogger.info(
                            "AdController",
                            "Emitting event: $event",
                        )
                        val flow = (secondArg as AdController).adEvents
                        label = 1
                        if (suspend { flow.emit(event) }.startCoroutineUninterceptedOrReturn(this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                        Unit
                    }
                    1 -> {
                        value.getOrThrow()
                        Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            // Collector action for body 25, with one copy for each AdState. A ReadyState mirrors
            // its controller's assets into the MutableStateFlow through StateFlowUpdater, and any
            // other state sets the flow to null. Example: a ReadyState arrives and then a
            // non-ready state. collectLatest cancels the assets collection, and the new copy
            // writes null.
            24 -> {
                val flow = secondArg as MutableStateFlow<Any?>
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        val adState = firstArg as AdState
                        if (adState is ReadyState) {
                            val assetsFlow = adState.controller.assets
                            val collector = StateFlowUpdater(flow, 0)
                            label = 1
                            // The assets collection is not expected to return normally, so step 0
                            // reports a suspension, and step 1 turns a normal resume into
                            // KotlinNothingValueException.
                            suspend { assetsFlow.collect(collector) }.startCoroutineUninterceptedOrReturn(this)
                            coroutine_suspended
                        } else {
                            flow.value = null
                            Unit
                        }
                    }
                    1 -> {
                        value.getOrThrow()
                        throw KotlinNothingValueException()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            // Collects the AdState flow with collectLatest into a body-24 collector that holds the
            // target MutableStateFlow, so only the newest state's work keeps running.
            25 -> {
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        val sourceFlow = firstArg as Flow<Any?>
                        val collector = BranchingCoroutine(secondArg as MutableStateFlow<Any?>, null, 24)
                        label = 1
                        if (suspend { sourceFlow.collectLatest(collector as suspend (Any?) -> Unit) }.startCoroutineUninterceptedOrReturn(this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                        Unit
                    }
                    1 -> {
                        value.getOrThrow()
                        Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            // Reads the companion ad's resource, context, services, size and inline-install
            // settings, then loads a rendered companion with an EventCallback and a
            // CompanionCallback. The result is stored as rendered, and its view is put into
            // contentState. A null result clears both.
            26 -> {
                val template: CompanionAd
                val rendered: Any?
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        template = secondArg as CompanionAd
                        val params = template.params
                        val resource = params.resource
                        val context = template.context
                        val eventService = template.eventService
                        val linkHandler = template.linkHandler
                        val width = params.width
                        val height = params.height
                        val adEventListener = EventCallback(template, 3)
                        val companionCallback = CompanionCallback(template, 0)
                        val inlineInstallEnabled = template.inlineInstallEnabled
                        val inlineInstallHandler = template.inlineInstallHandler
                        // The template is kept in firstArg so the label-1 path can still reach it
                        // after the load suspends.
                        firstArg = template
                        label = 1
                        rendered = AdMobBannerAd.load(
                            resource,
                            context,
                            eventService,
                            linkHandler,
                            width,
                            height,
                            adEventListener,
                            companionCallback,
                            inlineInstallEnabled,
                            inlineInstallHandler,
                            this,
                        )
                        if (rendered === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }
                    1 -> {
                        template = firstArg as CompanionAd
                        value.getOrThrow()
                        rendered = value.getOrThrow()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                val renderedCompanion = rendered as RenderedCompanion?
                template.rendered = renderedCompanion
                template.contentState.value = renderedCompanion?.view
                Unit
            }
            // Emits the captured CompanionEvent into the companion ad's companionEvents flow.
            27 -> {
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        val companionEvents = (firstArg as CompanionAd).companionEvents
                        val userInteractEvent = secondArg as CompanionEvent
                        label = 1
                        if (suspend { companionEvents.emit(userInteractEvent) }.startCoroutineUninterceptedOrReturn(this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                        Unit
                    }
                    1 -> {
                        value.getOrThrow()
                        Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            // Pointer-input block. It runs Utilities.detectGestures on the PointerInputScope
            // received as the lambda argument, with a FunctionDispatcher bound to the CompanionAd
            // as the handler, and finishes when that call returns.
            28 -> {
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        val pointerScope = firstArg as PointerInputScope
                        val renderer = secondArg as CompanionAd
                        val handler = FunctionDispatcher(renderer, 7)
                        label = 1
                        if (Utilities.detectGestures(pointerScope, handler, this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                        Unit
                    }
                    1 -> {
                        value.getOrThrow()
                        Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            else -> {
                // Hides the player view while the player gets ready, then shows it again.
                val videoRenderer = secondArg as VideoPlayer
                // The player's surface view is captured at label 0 and kept in firstArg, so both
                // resume points can reach it: label 1 after awaitReady and label 2 after the
                // delay.
                val backupView: View?
                if (label == 2) {
                    backupView = firstArg as View?
                    value.getOrThrow()
                } else {
                    if (label == 1) {
                        backupView = firstArg as View?
                        value.getOrThrow()
                    } else if (label == 0) {
                        value.getOrThrow()
                        val surfaceView = videoRenderer.surfaceView()
                        backupView = surfaceView
                        // With a null surface view, every visibility change is skipped, but the
                        // body still waits for readiness and for the delay.
                        if (backupView != null) {
                            // 4 is View.INVISIBLE: the view keeps its layout space but is not
                            // drawn.
                            surfaceView.setVisibility(4)
                        }
                        firstArg = backupView
                        label = 1
                        if (videoRenderer.awaitReady(this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // 0 is View.VISIBLE. The view is shown as soon as the player is ready, before
                    // the 50 millisecond wait that follows.
                    backupView?.setVisibility(0)
                    firstArg = backupView
                    label = 2
                    if (suspend { delay(50L) }.startCoroutineUninterceptedOrReturn(this) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                backupView?.setVisibility(4)
                backupView?.setVisibility(0)
                Unit
            }
        }
    }
}
