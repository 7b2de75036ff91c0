/*
 * Runs four kinds of suspending work, chosen by caseIndex. Case 0 is started by MediaCacheLoader
 * after it marks a url pending; it runs MediaCacheLoaderDownload via BuildersKt.f on
 * DefaultIoScheduler.b and then removes the url from activeDownloads and mediaDownloads. Case 1
 * sets VastActivity's shared renderer and options, runs VastShowTask through CoroutineScopeKt.d,
 * and then finishes the activity and clears that shared state, whether showing succeeds or throws.
 * Case 2 builds an HTTP request from the url, an optional Content-Encoding, a body and headers,
 * executes it, and returns whether the response status lies in a range. Any other index builds an
 * n.i_2 chain and returns what chain.b produces.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import android.app.Activity
import android.content.Context
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdShowOptions
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.MediaDownload
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastSession
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastShowTask
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastRenderer
import ja.a0_2
import ja.r_2
import ja.u_2
import java.io.File
import kotlin.jvm.internal.l0
import kotlin.reflect.KType
import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CoroutineScopeKt
import kotlinx.coroutines.Job
import kotlinx.coroutines.scheduling.DefaultIoScheduler
import ya.z_2

/**
 * Suspending task whose work is selected by [caseIndex]:
 * 0 downloads a media file into the cache, 1 shows the VAST activity,
 * 2 sends a request body over HTTP and any other value proceeds with an image request chain.
 */
class MediaCacheTask : fb.j_2, nb.n_2 {
    /**
     * The label is 0 before the single suspension point and 1 after it. Any other value reaches
     * the resume-before-invoke report and returns null.
     */
    @JvmField
    var label: Int = 0

    @JvmField
    val caseIndex: Int

    /**
     * The slot meanings differ by case. Case 0 uses repository, url, tag, file and download. Case
     * 1 uses renderer, ad markup, options, dispatcher and context. Case 2 uses client, url,
     * content encoding, body and headers. Other cases use request, a value read for g, t.g_2, i.c,
     * and fifthArg, which is only tested for null.
     */
    @JvmField
    val firstArg: Any?

    @JvmField
    val secondArg: Any?

    @JvmField
    val fourthArg: Any?

    @JvmField
    val thirdArg: Any?

    @JvmField
    val fifthArg: Any?

    constructor(
        repository: MediaCacheRepository,
        url: String,
        file: File,
        tag: String?,
        mediaDownload: MediaDownload,
        completion: db.e?
    ) : super(2, completion) {
        // The file goes to fourthArg and the tag to thirdArg, the reverse of the parameter order;
        // create reads them back the same way.
        caseIndex = 0
        firstArg = repository
        secondArg = url
        fourthArg = file
        thirdArg = tag
        fifthArg = mediaDownload
    }

    constructor(
        renderer: VastRenderer,
        options: AdShowOptions,
        dispatcher: b8.k_2,
        context: Context,
        adMarkup: String,
        completion: db.e?
    ) : super(2, completion) {
        // The ad markup goes to secondArg and the options to thirdArg; create swaps them back when
        // rebuilding.
        caseIndex = 1
        firstArg = renderer
        thirdArg = options
        fourthArg = dispatcher
        fifthArg = context
        secondArg = adMarkup
    }

    constructor(
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Any?,
        fourthArg: Any?,
        fifthArg: Any?,
        completion: db.e?,
        caseIndex: Int
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
        this.fifthArg = fifthArg
    }

    /**
     * Any caseIndex other than 0, 1 or 2 produces a copy with caseIndex 3, which runs the else
     * branch.
     */
    override fun create(value: Any?, completion: db.e): db.e {
        return when (caseIndex) {
            0 -> MediaCacheTask(
                firstArg as MediaCacheRepository,
                secondArg as String,
                fourthArg as File,
                thirdArg as String?,
                fifthArg as MediaDownload,
                completion
            )
            1 -> MediaCacheTask(
                firstArg as VastRenderer,
                thirdArg as AdShowOptions,
                fourthArg as b8.k_2,
                fifthArg as Context,
                secondArg as String,
                completion
            )
            2 -> MediaCacheTask(firstArg, secondArg, thirdArg, fourthArg, fifthArg, completion, 2)
            else -> MediaCacheTask(firstArg, secondArg, thirdArg, fourthArg, fifthArg, completion, 3)
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as db.e) as MediaCacheTask).invokeSuspend(z_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = eb.a_2.COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                // The url and repository are read before the label check because the cleanup after
                // resuming needs them.
                val url = secondArg as String
                val repository = firstArg as MediaCacheRepository
                if (label != 0) {
                    if (label != 1) {
                        r4.i_2.r("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ya.a_2.f(result)
                } else {
                    ya.a_2.f(result)
                    val downloader = repository.downloader
                    val file = fourthArg as File
                    val tag = thirdArg as String?
                    val mediaDownload = fifthArg as MediaDownload
                    label = 1
                    val mediaCacheLoaderDownload = MediaCacheLoaderDownload(downloader, url, file, mediaDownload, tag, null)
                    // When BuildersKt.f returns the suspended marker, the cleanup waits for the
                    // resume with label 1.
                    if (BuildersKt.f(DefaultIoScheduler.b, mediaCacheLoaderDownload, this) === suspended) {
                        return suspended
                    }
                }
                // Removing both entries lets the next MediaCacheLoader call for this url take its
                // cache-file check or start a new download, instead of returning the stale
                // in-progress status.
                repository.activeDownloads.remove(url)
                repository.mediaDownloads.remove(url)
                return z_2.a
            }
            1 -> {
                if (label != 0 && label != 1) {
                    r4.i_2.r("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (label == 0) {
                    ya.a_2.f(result)
                }
                val job: Job
                try {
                    val outcome: Any?
                    if (label == 1) {
                        ya.a_2.f(result)
                        outcome = result
                    } else {
                        // The renderer and activity options are stored in VastActivity's shared
                        // fields before VastShowTask is built. Both are reset to null once this
                        // branch ends.
                        VastActivity.renderer = firstArg as VastRenderer
                        val options = thirdArg as AdShowOptions
                        VastActivity.activityOptions = options.activityOptions
                        val vastTask = VastShowTask(
                            fourthArg as b8.k_2,
                            fifthArg as Context,
                            options,
                            secondArg as String,
                            null
                        )
                        label = 1
                        outcome = CoroutineScopeKt.d(vastTask, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    // The value returned by CoroutineScopeKt.d, whether received directly or
                    // through a resume, is cast to Job.
                    job = outcome as Job
                } catch (e: Throwable) {
                    // The activity is closed and its shared state cleared also when showing fails.
                    val activity: Activity? = VastActivity.activityReference.get()
                    if (activity != null) {
                        activity.finish()
                    }
                    VastActivity.sessionState = null
                    VastActivity.renderer = null
                    VastActivity.sessionCallback = null
                    VastActivity.activityOptions = null
                    VastSession.clear()
                    throw e
                }
                // On a normal return the same cleanup as the failure path runs before the Job is
                // returned. Both paths therefore leave all four VastActivity fields null and
                // VastSession cleared.
                val activity: Activity? = VastActivity.activityReference.get()
                if (activity != null) {
                    activity.finish()
                }
                VastActivity.sessionState = null
                VastActivity.renderer = null
                VastActivity.sessionCallback = null
                VastActivity.activityOptions = null
                VastSession.clear()
                return job
            }
            2 -> {
                val url = secondArg as String
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        r4.i_2.r("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ya.a_2.f(result)
                    outcome = result
                } else {
                    ya.a_2.f(result)
                    val httpClient = firstArg as w9.c
                    val contentEncoding = thirdArg as String?
                    val body = fourthArg
                    val headers = fifthArg as ja.e
                    val builder = fa.c()
                    builder.d(r_2.c)
                    a0_2.b(builder.a_5, url)
                    // Content-Encoding is added only when contentEncoding is non-null and
                    // vb.j_2.l0 returns false for it.
                    if (contentEncoding != null && !vb.j_2.l0(contentEncoding)) {
                        builder.c.e("Content-Encoding", contentEncoding)
                    }
                    // The body has three cases. A null body becomes ma.a_2.a, an ma.c body is set
                    // with null type info, and any other body is set as given. Both non-ma.c cases
                    // attach ByteArray type info, and a failure to build the KType leaves that
                    // type null.
                    val bodyClass = ByteArray::class.java
                    var type: KType? = null
                    if (body == null) {
                        builder.d = ma.a_2.a
                        val kClass = l0.a.getOrCreateKotlinClass(bodyClass)
                        try {
                            type = l0.b(bodyClass)
                        } catch (e: Throwable) {
                        }
                        builder.b(sa.a_2(kClass, type))
                    } else if (body is ma.c) {
                        builder.d = body
                        builder.b(null)
                    } else {
                        builder.d = body
                        val kClass = l0.a.getOrCreateKotlinClass(bodyClass)
                        try {
                            type = l0.b(bodyClass)
                        } catch (e: Throwable) {
                        }
                        builder.b(sa.a_2(kClass, type))
                    }
                    zc.b_2.v(builder, headers)
                    a.b_2.e(builder, 5000L)
                    builder.d(r_2.c)
                    val statement = ga.h(builder, httpClient)
                    label = 1
                    outcome = statement.b(this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val status = (outcome as ga.a_2).e()
                MolocoLogger.debugBuildLog("HttpClient", "Response status: " + status + " for url: " + url)
                // The request succeeded when the status lies in [u_2.c, u_2.k).
                var isSuccess = false
                // The two subtractions test lower <= code < upper. A code equal to u_2.c.a_5
                // counts as success, while one equal to u_2.k.a_5 does not.
                val code = status.a_5
                if (code - u_2.c.a_5 >= 0) {
                    if (code - u_2.k.a_5 < 0) {
                        isSuccess = true
                    }
                }
                return isSuccess
            }
            else -> {
                val outcome: Any?
                if (label != 0) {
                    if (label == 1) {
                        ya.a_2.f(result)
                        outcome = result
                    } else {
                        r4.i_2.r("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ya.a_2.f(result)
                    val request = firstArg as s.i_2
                    // The request is passed both as the initial and as the current request, with 0
                    // as the next int argument. The last argument is true exactly when fifthArg is
                    // non-null.
                    val chain = n.i_2(
                        request,
                        (secondArg as i.g_2).g,
                        0,
                        request,
                        thirdArg as t.g_2,
                        fourthArg as i.c,
                        fifthArg != null
                    )
                    label = 1
                    // The outcome is returned whether or not it is the suspended marker, because
                    // either value goes straight back to the caller.
                    outcome = chain.b(request, this)
                }
                return outcome
            }
        }
    }
}
