/*
 * Packs many no-argument callbacks into one function object: each instance is bound to a receiver
 * and a switchId, and invoke casts the receiver to the type that id expects, then runs one action
 * on it. Ids 0 to 19 toggle values, forward clicks or stop renderers and players, and return Unit.
 * Ids 20 and up instead return a Boolean about the calling thread. A receiver of the wrong type
 * for its id makes the cast throw ClassCastException. Any id not matched, including negative ones,
 * falls into the last branch.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.opengl.GLSurfaceView
import android.os.Looper

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererLifecycle
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdShowHost
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RendererStateHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidController2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidCommand
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdRendererBase
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastCompanionPlaylistItem
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastEmptyDecItem
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastEmptyMraidItem
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastLinearPlaylistItem
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastPlaylistItem
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.VastRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearPlaylistDefaults
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.NoPlaylistItem
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlayerPositionState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.SimplifiedExoPlayer

import j2.c0_2
import j2.o_2

import kotlin.jvm.internal.FunctionReferenceImpl

import kotlinx.coroutines.launch

/**
 * arity, receiver, owner, name, signature and flags pass unchanged to FunctionReferenceImpl; only
 * switchId is kept here, and it stays fixed for the life of the instance.
 */
internal class AdActionLambda(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val switchId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    /**
     * Callers must know which id they hold, since the result is Unit for some ids and a Boolean
     * for others.
     */
    override fun invoke(): Any? {
        when (switchId) {
            0 -> { (receiver as NativeAdClickTarget).handleGeneralAdClick() }
            1 -> { (receiver as AdRendererController).destroy() }
            2 -> { (receiver as AdRendererController).n.value = true }
            3 -> { (receiver as RendererStateHolder).f.value = false }
            4 -> {
                with(receiver as AdRenderState) {
                    // i is set before g is cleared, both on the same receiver.
                    i.value = true
                    g.value = false
                }
            }
            5 -> {
                with(receiver as MraidController2) {
                    // launch returns without waiting, so d?.c below may run before SkipOrClose has
                    // been handled; when d is null that call is skipped.
                    b.launch { handleCommand(MraidCommand.SkipOrClose) }

                    d?.c("")
                }
            }
            // The cast only checks the receiver's type; the flag written belongs to
            // StaticAdActivity's companion, so it is shared rather than tied to this receiver.
            6 -> { (receiver as StaticAdRendererBase); StaticAdActivity.g.value = true }
            // Same call as id 9.
            7 -> { (receiver as VastAdRenderer).g() }
            8 -> { (receiver as AdRendererLifecycle).e() }
            9 -> { (receiver as VastAdRenderer).g() }
            10 -> { (receiver as VastRenderer).renderer.f?.invoke() }
            11 -> {
                with((receiver as VastRenderer).renderer) {
                    // When b is null neither step runs; otherwise e runs before b is passed to
                    // d.a.
                    b?.let {
                        e?.invoke()
                        d.a(it)
                    }
                }
            }
            12 -> {
                (receiver as LinearRenderer).s.f?.invoke()
            }
            13 -> {
                with((receiver as LinearRenderer).s) {
                    // Same steps as id 11, applied to the linear renderer's s.
                    b?.let {
                        e?.invoke()
                        d.a(it)
                    }
                }
            }
            14 -> {
                with(receiver as VastAdRenderer) {
                    // b() runs before the VastAdEvent.f event is sent through d.
                    b()
                    d(VastAdEvent.f)
                }
            }
            15 -> {
                // Routes the CTA click to the playlist item currently shown
                when (val value = ((receiver as VastAdRenderer).d.value as VastPlaylistItem?)) {
                    is VastCompanionPlaylistItem -> {
                        value.a.apply {
                            val context = LinearPlaylistDefaults.a

                            val url = a.d

                            // A companion with no URL gets no j.a call, no event and no f.a call,
                            // so the click has no effect.
                            if (url != null) {
                                // Order is j.a with the context, then the CompanionEvent.a event,
                                // then f.a with the URL.
                                j.a(context)
                                b(CompanionEvent.a)
                                f.a(url)
                            }
                        }
                    }
                    is VastLinearPlaylistItem -> { value.a.c(true, LinearPlaylistDefaults.a) }
                    is VastEmptyDecItem -> {
                        // Empty items and a null current item only log a warning; any other
                        // VastPlaylistItem subtype matches no branch and does nothing.
                        MolocoLogger.warn("AdController", "Empty CTA DEC playlist item reached")
                    }
                    is VastEmptyMraidItem -> { MolocoLogger.warn("AdController", "Empty CTA Mraid playlist item reached") }
                    null -> {
                        MolocoLogger.warn("AdController", "Empty CTA playlist item reached")
                    }
                }
            }
            16 -> {
                with(receiver as SimplifiedExoPlayer) {
                    MolocoLogger.info("SimplifiedExoPlayer", "Init exo player")

                    // Setup runs only when a view is attached and no player exists yet, so repeat
                    // calls reuse the existing player and only resume the surface below.
                    playerView?.let { view ->
                        if (exoPlayer == null) {
                            // Player builder steps: looper, a flag, then marked as built
                            val builder = o_2(context)
                            z3.a_2.i(!builder.s)
                            builder.g = looper
                            z3.a_2.i(!builder.s)
                            builder.q = true
                            z3.a_2.i(!builder.s)
                            builder.s = true
                            val player = c0_2(builder)
                            view.setPlayer(player)
                            // Stored right after creation, so later calls see exoPlayer as
                            // non-null and skip this block.
                            exoPlayer = player

                            // Starts paused; the real playWhenReady is applied only after the
                            // media and start position are set below.
                            player.I(false)

                            player.l.a(analyticsListener)
                            SimplifiedExoPlayer.c(player, playerEventInfoListener)

                            b(player, mediaItem)
                            // Seek to the stored position within the current media item
                            val mediaItemIndex = player.h()
                            player.Q()
                            // For example, a startPositionMs of 12000 seeks 12 seconds into the
                            // item at mediaItemIndex.
                            player.C(mediaItemIndex, false, startPositionMs)
                            if (playWhenReady) {
                                player.I(true)
                            } else {
                                player.I(false)
                            }
                            // Otherwise playerPositionStateFlow keeps its current value.
                            if (playbackStateFlow.value == NoPlaylistItem) {
                                playerPositionStateFlow.value = PlayerPositionState(player.n())
                            }
                        }

                        (view.d as? GLSurfaceView)?.onResume()
                    }
                }
            }
            17 -> { (receiver as SimplifiedExoPlayer).d() }
            18 -> { (receiver as AdShowHost).setAdView(null) }
            19 -> { (receiver as AdShowHost).c() }
            20 -> {
                (receiver as v4.c)
                // The cast result is discarded and only fails on a wrong receiver; the result is
                // true when the calling thread's name has this prefix.
                return Thread.currentThread().name.startsWith("Firebase Background Thread #")
            }
            21 -> {
                (receiver as v4.c)
                return Thread.currentThread().name.startsWith("Firebase Blocking Thread #")
            }
            else -> {
                (receiver as v4.c)
                // Every other id, including 22 and up and negatives, lands here and returns true
                // only when off the main thread.
                return Looper.getMainLooper().isCurrentThread.not()
            }
        }
        // Reached only by ids 0 to 19, since the thread checks return early.
        return Unit
    }
}
