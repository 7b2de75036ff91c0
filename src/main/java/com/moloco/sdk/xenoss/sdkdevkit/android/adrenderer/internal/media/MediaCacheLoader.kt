/*
 * Resolves a media url to a download status, and also runs two other kinds of suspending work. For
 * case 0 it takes a mutex per url from the repository's urlMutexes map and holds it while it
 * decides the outcome. Under that mutex it returns a stored or fresh in-progress status when the
 * url is already pending, returns DownloadComplete when the cache file passes a check, and
 * otherwise records the url in activeDownloads and mediaDownloads and hands a MediaCacheTask to
 * the repository scope. MediaCacheTask clears both entries when its download returns. Cases 1 and
 * 2 call one suspending function with their stored inputs; case 2 then writes the bitmap to a
 * memory cache and wraps the outcome in a q_2.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import android.graphics.drawable.BitmapDrawable
import coil.memory.MemoryCache.Key
import com.google.firebase.messaging.v_2
import com.moloco.sdk.internal.Failure
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.Success
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.DownloadComplete
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.DownloadFailed
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.DownloadInProgress
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.DownloadProgressDefaults
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.MediaDownload
import j2.l0
import java.io.File
import kotlin.jvm.internal.k0_2
import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.MutexKt
import s.q_2
import ya.z_2

/**
 * Suspending task whose work is selected by [caseIndex]:
 * 0 streams a media file through the cache, 1 and any other value run image loading steps.
 */
class MediaCacheLoader : fb.j_2, nb.n_2 {
    /**
     * The label is 0 on the first run and 1 after one suspension. Any other value reaches the
     * resume-before-invoke report, and the method returns null.
     */
    @JvmField
    var label: Int = 0

    /**
     * The caseIndex is fixed at construction, and create copies it, so a fresh instance runs the
     * same branch of invokeSuspend.
     */
    @JvmField
    val caseIndex: Int

    /**
     * In case 0 this holds the url. In case 2 it holds the memory cache Key, which is reused when
     * the bitmap is stored and when the result is built.
     */
    @JvmField
    val sixthArg: Any?

    @JvmField
    val thirdArg: Any?

    @JvmField
    val seventhArg: Any?

    @JvmField
    var firstArg: Any? = null

    /**
     * The firstArg, secondArg, fourthArg and fifthArg fields are writable because case 0 stores
     * the mutex, repository, url and tag in them before it can suspend, and reads them back when
     * resumed with label 1.
     */
    @JvmField
    var secondArg: Any? = null

    @JvmField
    var fourthArg: Any? = null

    @JvmField
    var fifthArg: Any? = null

    /**
     * Cases 1 and 2 use this constructor, which keeps all seven inputs in the generic slots.
     */
    constructor(
        firstArg: n.g_2,
        secondArg: Any?,
        thirdArg: Any?,
        fourthArg: Any?,
        fifthArg: Any?,
        sixthArg: Any?,
        seventhArg: Any?,
        completion: db.e?,
        caseIndex: Int
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
        this.fifthArg = fifthArg
        this.sixthArg = sixthArg
        this.seventhArg = seventhArg
    }

    /**
     * Case 0 needs only the url, repository and tag; the other slots start null until the task
     * saves its state before suspending.
     */
    constructor(url: String, repository: MediaCacheRepository, tag: String?, completion: db.e?) : super(2, completion) {
        caseIndex = 0
        sixthArg = url
        thirdArg = repository
        seventhArg = tag
    }

    /**
     * The value argument is ignored. Any caseIndex other than 0 or 1 produces a copy with
     * caseIndex 2, so unknown indices run the else branch.
     */
    override fun create(value: Any?, completion: db.e): db.e {
        return when (caseIndex) {
            0 -> MediaCacheLoader(sixthArg as String, thirdArg as MediaCacheRepository, seventhArg as String?, completion)
            1 -> MediaCacheLoader(
                firstArg as n.g_2,
                secondArg,
                thirdArg,
                fourthArg,
                fifthArg,
                sixthArg,
                seventhArg,
                completion,
                1
            )
            else -> MediaCacheLoader(
                firstArg as n.g_2,
                secondArg,
                thirdArg,
                fourthArg,
                fifthArg,
                sixthArg,
                seventhArg,
                completion,
                2
            )
        }
    }

    /**
     * The scope argument is ignored. A fresh copy is built for the given completion and started
     * with z_2.a as its first result.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as db.e) as MediaCacheLoader).invokeSuspend(z_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val initialProgress = DownloadProgressDefaults.initial
                var repository = thirdArg as MediaCacheRepository
                var url = sixthArg as String
                val suspended = eb.a_2.COROUTINE_SUSPENDED
                val mutex: Mutex
                val tag: String?
                if (label != 0) {
                    if (label != 1) {
                        r4.i_2.r("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    tag = fifthArg as String?
                    url = fourthArg as String
                    repository = secondArg as MediaCacheRepository
                    mutex = firstArg as Mutex
                    ya.a_2.f(result)
                } else {
                    ya.a_2.f(result)
                    MolocoLogger.info("MediaCacheRepository", a1.a_2.l("Streaming media for: ", url))
                    // An empty url fails before any mutex is created, so it never adds an entry to
                    // urlMutexes.
                    if (url.length == 0) {
                        return DownloadFailed(MediaCacheError.EMPTY_URL)
                    }
                    // One lock per url, so the same file is never downloaded twice at once.
                    val urlMutexes = repository.urlMutexes
                    // Two callers may both see null and create a mutex. putIfAbsent keeps
                    // whichever was stored first, and the other caller adopts it, so both end up
                    // on the same object.
                    var urlMutex = urlMutexes.get(url)
                    if (urlMutex == null) {
                        urlMutex = MutexKt.a()
                        val previous = urlMutexes.putIfAbsent(url, urlMutex)
                        if (previous != null) {
                            urlMutex = previous
                        }
                    }
                    mutex = urlMutex as Mutex
                    tag = seventhArg as String?
                    firstArg = mutex
                    secondArg = repository
                    fourthArg = url
                    fifthArg = tag
                    // The label is set to 1 before mutex.c is called. If that call returns the
                    // suspended marker, the next invokeSuspend takes the restore path instead of
                    // starting over.
                    label = 1
                    if (mutex.c(this) === suspended) {
                        return suspended
                    }
                }
                // Every return and throw in this block passes through the finally, so
                // mutex.d(null) runs whichever outcome is chosen.
                try {
                    val cacheDir = repository.mediaCacheDirectory()
                    val pendingDownloads = repository.activeDownloads
                    val mediaDownloads = repository.mediaDownloads
                    // The directory result has three cases. A Failure returns its value as the
                    // task result, a Success continues with the folder, and any other type throws
                    // l0.
                    if (cacheDir !is Failure) {
                        if (cacheDir !is Success) {
                            throw l0()
                        }
                        val cacheFolder = cacheDir.value as File
                        val fileName = zc.b_2.g(url)
                        val cacheFile = File(cacheFolder, fileName)
                        MolocoLogger.info(
                            "MediaCacheRepository",
                            "Going to download the media file to location: " + cacheFile.absolutePath
                        )
                        // This is read before the pending check. If the url is pending but no
                        // MediaDownload is stored yet, a new DownloadInProgress at the initial
                        // progress is returned instead.
                        val existingDownload = mediaDownloads.get(url)
                        if (pendingDownloads.contains(url)) {
                            MolocoLogger.info(
                                "MediaCacheRepository",
                                "Media file is already being downloaded, so returning in progress status for url: " + url
                            )
                            return if (existingDownload != null) {
                                existingDownload.status
                            } else {
                                DownloadInProgress(cacheFile, initialProgress)
                            }
                        }
                        // A cache file for which v_2.n returns true is reported complete without
                        // starting a download.
                        if (v_2.n(cacheFile)) {
                            return DownloadComplete(cacheFile)
                        }
                        MolocoLogger.info("MediaCacheRepository", "Media file needs to be downloaded: " + url)
                        // The url is marked pending while this caller still holds the mutex. A
                        // later caller for the same url therefore takes the in-progress path until
                        // MediaCacheTask removes the entry.
                        pendingDownloads.add(url)
                        var mediaDownload = mediaDownloads.get(url)
                        if (mediaDownload == null) {
                            mediaDownload = MediaDownload(DownloadInProgress(cacheFile, initialProgress))
                            // If another entry is already stored, it is kept and reused, so the
                            // download task and the returned status refer to the same
                            // MediaDownload.
                            val previous = mediaDownloads.putIfAbsent(url, mediaDownload)
                            if (previous != null) {
                                mediaDownload = previous
                            }
                        }
                        val mediaCacheLoaderTask = MediaCacheTask(repository, url, cacheFile, tag, mediaDownload, null)
                        BuildersKt.c(repository.scope, null, null, mediaCacheLoaderTask, 3)
                        // The returned status is read from the MediaDownload given to the task,
                        // not taken from the task's result.
                        return mediaDownload.status
                    }
                    return cacheDir.value
                } finally {
                    mutex.d(null)
                }
            }
            // Case 1 makes a single call to n.g_2.a. Three of its inputs come from the a field of
            // k0_2 holders. Whether the result arrives directly or through a resume, it is
            // returned unchanged.
            1 -> {
                val suspended = eb.a_2.COROUTINE_SUSPENDED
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
                    val interceptor = firstArg as n.g_2
                    val sourceResult = (secondArg as k0_2).a as m.m_2
                    val components = (thirdArg as k0_2).a as i.b_2
                    val request = fourthArg as s.i_2
                    val data = fifthArg
                    val options = (sixthArg as k0_2).a as s.m_2
                    val eventListener = seventhArg as i.c
                    label = 1
                    outcome = n.g_2.a(interceptor, sourceResult, components, request, data, options, eventListener, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return outcome
            }
            else -> {
                val suspended = eb.a_2.COROUTINE_SUSPENDED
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
                    val interceptor = firstArg as n.g_2
                    val request = secondArg as s.i_2
                    val data = thirdArg
                    val options = fourthArg as s.m_2
                    val eventListener = fifthArg as i.c
                    label = 1
                    outcome = n.g_2.b(interceptor, request, data, options, eventListener, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val executeResult = outcome as n.a_2
                val callbacks = (firstArg as n.g_2).b
                // While callbacks.b is still null and callbacks.a yields an object, b is set to
                // that object's a and the callbacks are registered on it. After that, later runs
                // skip registration. A null object instead leads to callbacks.b().
                synchronized(callbacks) {
                    val imageLoader = callbacks.a.get() as i.g_2?
                    if (imageLoader != null) {
                        if (callbacks.b == null) {
                            val appContext = imageLoader.a
                            callbacks.b = appContext
                            appContext.registerComponentCallbacks(callbacks)
                        }
                    } else {
                        callbacks.b()
                    }
                }
                val memoryCacheService = (firstArg as n.g_2).d
                val cacheKey = sixthArg as Key?
                var addedToMemoryCache = false
                // The memory cache write needs all of the following: the request's n.b flag, a
                // non-null memory cache, a non-null key, and a BitmapDrawable with a bitmap. If
                // any is missing, addedToMemoryCache stays false.
                if ((secondArg as s.i_2).n.b) {
                    val memoryCache = (memoryCacheService.b as i.g_2).c_3.value as q.d_2?
                    if (memoryCache != null && cacheKey != null) {
                        val image = executeResult.a
                        val bitmapDrawable = if (image is BitmapDrawable) image else null
                        if (bitmapDrawable != null) {
                            val bitmap = bitmapDrawable.bitmap
                            if (bitmap != null) {
                                // The extras record the sampled flag, plus the disk cache key when
                                // one exists. Both these extras and the key's own extras pass
                                // through sc.l_2.N before the bitmap is stored.
                                val extras = LinkedHashMap<String, Any>()
                                extras.put("coil#is_sampled", executeResult.b)
                                val diskCacheKey = executeResult.d
                                if (diskCacheKey != null) {
                                    extras.put("coil#disk_cache_key", diskCacheKey)
                                }
                                val cache = memoryCache.a
                                val keyExtras = sc.l_2.N(cacheKey.b)
                                val keyName = cacheKey.a
                                cache.a(Key(keyName, keyExtras), bitmap, sc.l_2.N(extras))
                                addedToMemoryCache = true
                            }
                        }
                    }
                }
                val drawable = executeResult.a
                val request = secondArg as s.i_2
                val dataSource = executeResult.c
                // The key is reported only when the bitmap was written. For example, a non-bitmap
                // drawable yields a null memoryCacheKey even when sixthArg holds a Key.
                val memoryCacheKey = if (addedToMemoryCache) sixthArg as Key? else null
                val diskCacheKey = executeResult.d
                val isSampled = executeResult.b
                val chain = seventhArg as n.i_2?
                val isPlaceholderCached = chain != null && chain.g
                return q_2(drawable, request, dataSource, memoryCacheKey, diskCacheKey, isSampled, isPlaceholderCached)
            }
        }
    }
}
