/*
 * Runs one of four unrelated synchronous jobs picked by taskType, packaged as a suspend function
 * value so it can be handed around as a coroutine block. invoke casts its argument to
 * CoroutineScope and calls run. run chooses a branch and casts receiver and the three args to the
 * types that branch expects, so callers must supply them in that exact order. Branch 0 shows a
 * rewarded ad, branch 1 commits a Base64-encoded value under a key, branch 2 passes UTF-8 bytes
 * with an endpoint and content type to a transport, and any other value calls a, seekTo and play
 * or pause on the receiver.
 */
package com.velsavio.madsandroidsdk.mediations.admob

import android.app.Activity
import android.util.Base64

import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.velsavio.madsandroidsdk.parameters.AdShowParameters
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.services.init.a_2
import com.moloco.sdk.j2_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.v_2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * taskType selects the branch in run, and the other four fields are untyped and cast there, so a
 * wrong argument type surfaces as ClassCastException when run executes, not when the object is
 * built.
 */
class AdMobCoroutineTask(
    val taskType: Int, var receiver: Any?,
    val firstArg: Any?, val secondArg: Any?, val thirdArg: Any?
) : suspend (Any?) -> Any? {

    // Callers build it as a coroutine block: (receiver, three args, completion, taskType).
    constructor(receiver: Any?, firstArg: Any?, secondArg: Any?, thirdArg: Any?, completion: Continuation<*>?, taskType: Int) :
        this(taskType, receiver, firstArg, secondArg, thirdArg)

    /**
     * Builds the show-ad task with taskType 0 and no receiver, placing the ad wrapper, show
     * parameters and activity where branch 0 reads them.
     */
    constructor(
        rewardedVideo: AdMobRewardedVideo,
        adShowParameters: AdShowParameters,
        activity: Activity
    ) : this(0, null, rewardedVideo, adShowParameters, activity)

    /**
     * Nothing here suspends: the whole branch runs on the caller's thread before Unit is returned,
     * and a non-CoroutineScope argument throws before any branch starts.
     */
    override suspend fun invoke(p1: Any?): Any? {
        run(p1 as CoroutineScope)
        return Unit
    }

    fun run(coroutineScope: CoroutineScope) {
        // Any value other than 0, 1 or 2, for example 3 or -1, falls into the else branch.
        when (taskType) {
            // Shows the loaded rewarded ad with server-side verification data
            0 -> {
                val thisRef = firstArg as AdMobRewardedVideo
                val adShowParameters = secondArg as AdShowParameters
                val activity = thirdArg as Activity
                val localMobRewardedAd: RewardedAd? = thisRef.rewardedAd
                if (localMobRewardedAd == null) {
                    // With no loaded ad, no verification options or listeners are set, and the
                    // failure goes through the wrapper's own callback.
                    thisRef.onAdShowFailed(
                        thisRef.currentLoadedAdInfo,
                        " The ad is not ready to be displayed"
                    )
                    return
                }
                // Custom data is replaced only when the reward token has a first value.
                var data: String = ""
                // Example: values ["abc", "def"] send "abc"; a null token, null values or an empty
                // list keep the initial value.
                adShowParameters.rewardToken?.values?.let { values ->
                    values.firstOrNull()?.let {
                        data = it
                    }
                }

                // Options are set before show so this showing carries the user id read from
                // AdMobMediationManager at show time.
                localMobRewardedAd.setServerSideVerificationOptions(
                    ServerSideVerificationOptions.Builder()
                        .setUserId(AdMobMediationManager.getCurrentUserId())
                        .setCustomData(data).build()
                )
                // Listeners are attached before show so no callback fired during presentation is
                // missed.
                localMobRewardedAd.fullScreenContentCallback = thisRef.rewardedShowListener
                localMobRewardedAd.onPaidEventListener = thisRef.loadCallback
                localMobRewardedAd.show(activity, thisRef.dismissCallback)
                return
            }

            // Writes the encoded init response to the cache and records the outcome
            1 -> {
                val thisRef = firstArg as a_2
                // firstArg and receiver are cast outside the try, so a wrong type for either
                // throws out of run instead of reaching the catch.
                val recorder = receiver as com.moloco.sdk.acm.recorder.c
                val trace = recorder.c("SDKInitCacheWrite")
                var errorSource = ""

                try {
                    MolocoLogger.info(
                        "InitCacheImpl",
                        "Updating cache for cacheKey: ${thisRef.a()}"
                    )
                    // A wrong type for secondArg or thirdArg throws inside the try, so the catch
                    // records Reason as, for example, ClassCastException.
                    val bytes = (secondArg as j2_2).toByteArray()
                    // Base64.DEFAULT inserts line breaks in long output, so a reader must decode
                    // with flags that accept them. An empty byte array encodes to an empty string
                    // and takes the encoding_failure path.
                    val encodedSDKInitResponse = Base64.encodeToString(bytes, Base64.DEFAULT)
                    var isSuccess = false
                    if (encodedSDKInitResponse.isNullOrEmpty()) {
                        errorSource = "encoding_failure"
                        MolocoLogger.warn(
                            "InitCacheImpl",
                            "Failed to encode SDKInitResponse for cacheKey: ${thisRef.a()}"
                        )
                    } else {
                        // commit's Boolean result becomes isSuccess, and false sets errorSource to
                        // commit_failure.
                        isSuccess =
                            (thirdArg as com.moloco.sdk.internal.services.init.g_2).a.edit()
                                .putString(thisRef.a(), encodedSDKInitResponse)
                                .commit().also {
                                    if (!it) {
                                        errorSource = "commit_failure"
                                    }
                                }
                    }

                    // Both outcomes tag the trace with Result, and on failure Reason, pass it to
                    // recorder.b, then build a fresh f event with the same tags for recorder.a.
                    if (isSuccess) {
                        MolocoLogger.info(
                            "InitCacheImpl",
                            "Successfully updated cache for cacheKey: ${thisRef.a()}"
                        )
                        trace.a("Result", "success")
                        recorder.b(trace)
                        val countEvent = com.moloco.sdk.acm.f("SDKInitCacheWrite")
                        countEvent.a("Result", "success")
                        recorder.a(countEvent)
                    } else {
                        MolocoLogger.warn(
                            "InitCacheImpl",
                            "Failed to update cache for cacheKey: ${thisRef.a()} with error: $errorSource"
                        )
                        trace.a("Result", "failure")
                        trace.a("Reason", errorSource)
                        recorder.b(trace)
                        val countEvent = com.moloco.sdk.acm.f("SDKInitCacheWrite")
                        countEvent.a("Result", "failure")
                        countEvent.a("Reason", errorSource)
                        recorder.a(countEvent)
                    }
                    return
                } catch (exception: Exception) {
                    MolocoLogger.warn(
                        "InitCacheImpl",
                        "Failed to update cache for cacheKey: ${thisRef.a()} with exception",
                        exception
                    )
                    trace.a("Result", "failure")
                    trace.a("Reason", exception.javaClass.simpleName)
                    recorder.b(trace)
                    val countEvent = com.moloco.sdk.acm.f("SDKInitCacheWrite")
                    countEvent.a("Result", "failure")
                    countEvent.a("Reason", exception.javaClass.simpleName)
                    recorder.a(countEvent)
                    return
                }
            }

            // Sends the payload through the persistent transport
            2 -> {
                // Example: "é" becomes two bytes, so the byte count can exceed the string length.
                val bytes = (receiver as String).toByteArray(Charsets.UTF_8)
                val persistentTransport =
                    (firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.e).a
                val endPoint = secondArg as String
                val networkType = thirdArg as io.ktor.http.ContentType
                (persistentTransport as com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.l_2)
                    .a(endPoint, bytes, networkType, null)
                return
            }

            // Restores the video player's source, position and playing state
            else -> {
                (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.j_2).apply {
                    val s = firstArg as String
                    val eVar = secondArg as v_2
                    val eVar2 = thirdArg as v_2
                    a(s)
                    // Any Number is accepted, e.g. an Int 1500 becomes 1500L; a null or non-Number
                    // throws.
                    seekTo((eVar.a as Number).toLong())
                    if (eVar2.a as Boolean) {
                        play()
                    } else {
                        pause()
                    }
                }
                return
            }
        }
    }
}
