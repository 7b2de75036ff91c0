/*
 * Sets up VAST ad rendering from one AdData. The constructor builds a main-dispatcher coroutine
 * scope and passes it to both a companion handler and a VastPlaylistState. It also creates an
 * event processor fed with copies of the ad's start, complete and before-complete tracking lists.
 * Companion state and reset go to the companion handler, while destroy tears down the shared scope
 * and then the playlist state. Events are exposed through a shared flow with no replay and no
 * buffer.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec;

import android.content.Context;

import com.moloco.sdk.acm.eventprocessing.EventProcessor;
import com.moloco.sdk.internal.services.events.EventSender;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.RendererController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdData;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RendererCallbacks;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RendererSettings;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.InlineInstallView;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.VastTrackingEvent;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.CompanionData;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastPlaylistState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionHandler;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class VastRenderer implements RendererController, CompanionController {
    public final AdData adConfig;
    public final InlineInstallView inlineInstallHandler;
    public final ContextScope scope;
    public final CompanionHandler companionHandler;
    public final EventProcessor eventProcessor;
    public final SharedFlowImpl _events;
    public final SharedFlowImpl events;
    public final String creativeId;
    public final RendererSettings settings;
    public final VastPlaylistState renderer;

    public VastRenderer(AdData adConfig, CompanionData companionData, int companionIndex, Context context,
            EventSender eventSender, RendererCallbacks callbacks, InlineInstallView inlineInstallHandler) {
        this.adConfig = adConfig;
        this.inlineInstallHandler = inlineInstallHandler;
        DefaultScheduler defaultScheduler = (DefaultScheduler) Dispatchers.getDefault();
        // Runs on the main dispatcher. This one scope is shared by companionHandler and renderer,
        // so cancelling it in destroy affects both.
        scope = (ContextScope) CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher);
        companionHandler = new CompanionHandler(scope, companionIndex);
        // toMutableList makes new lists, so changes the processor makes to them do not reach
        // adConfig's lists.
        eventProcessor = new EventProcessor(eventSender, CollectionsKt.toMutableList(adConfig.startEvents),
                CollectionsKt.toMutableList(adConfig.completeEvents), CollectionsKt.toMutableList(adConfig.beforeCompleteEvents));
        // Replay 0 and buffer 0 mean a late subscriber sees no earlier events. With SUSPEND, an
        // emitter waits until every current subscriber has taken the value.
        _events = new SharedFlowImpl(0, 0, BufferOverflow.SUSPEND);
        events = _events;
        creativeId = adConfig.creativeId;
        settings = new RendererSettings(adConfig.primarySetting, adConfig.secondarySetting, adConfig.tertiarySetting,
                adConfig.extraSetting);
        // When companionData is null, all four companion values become null; otherwise width and
        // height are boxed as Integers.
        VastTrackingEvent initialCompanion = companionData != null ? companionData.companion : null;
        Integer companionWidth = companionData != null ? Integer.valueOf(companionData.width) : null;
        Integer companionHeight = companionData != null ? Integer.valueOf(companionData.height) : null;
        String companionClickURL = companionData != null ? companionData.clickUrl : null;
        renderer = new VastPlaylistState(initialCompanion, companionWidth, companionHeight, companionClickURL, scope,
                context, eventSender, callbacks, null, null);
    }

    @Override
    public final void destroy() {
        // The scope is cancelled before renderer.destroy, so coroutines in the shared scope are
        // already cancelled when the playlist state is torn down.
        CoroutineScopeKt.cancel(scope, null);
        renderer.destroy();
    }

    @Override
    public final StateFlow companionState() {
        return companionHandler.state;
    }

    @Override
    public final void reset() {
        // Resets only the companion handler and leaves the playlist state as it is.
        companionHandler.reset();
    }
}
