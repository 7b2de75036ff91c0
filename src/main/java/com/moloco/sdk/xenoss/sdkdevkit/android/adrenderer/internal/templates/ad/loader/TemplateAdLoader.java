/*
 * Loads a template ad asynchronously. Each loadAd call wraps this loader, the request id and the
 * listener in a suspend block and hands that block to the coroutine scope given at construction.
 * Load status is published through a Boolean state flow that starts at false, and readers get it
 * as a read-only StateFlow.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader;

import com.moloco.sdk.internal.ilrd.SharedSuspendLambda;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoad;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoadListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.Renderer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.internal.ContextScope;

public final class TemplateAdLoader implements AdLoad {
    public final String markup;
    public final CoroutineScope scope;
    public final Renderer renderer;
    public final MutableStateFlow loadedState;
    public final StateFlow isLoaded;

    public TemplateAdLoader(String markup, ContextScope scope, Renderer renderer) {
        this.markup = markup;
        this.scope = scope;
        this.renderer = renderer;
        loadedState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        // This is the same object as loadedState, exposed under the read-only StateFlow type so
        // callers cannot set it.
        isLoaded = loadedState;
    }

    /**
     * Returns without waiting for the load. The block passed to the scope carries everything the
     * load needs, including this loader.
     */
    @Override
    public final void loadAd(long id, AdLoadListener listener) {
        SharedSuspendLambda loadBlock = new SharedSuspendLambda(this, id, listener, null, 8);
        BuildersKt.c(scope, null, null, loadBlock, 3);
    }

    @Override
    public final StateFlow isLoaded() {
        return isLoaded;
    }
}
