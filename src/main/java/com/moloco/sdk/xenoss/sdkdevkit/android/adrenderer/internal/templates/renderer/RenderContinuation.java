/*
 * Continuation object that lets EventDispatcher.dispatch suspend and later resume. It keeps the
 * dispatcher, the values dispatch saves across a suspension, and the step label.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.EventDispatcher;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.EventHandlerType;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RenderContinuation extends ContinuationImpl {
    public EventDispatcher outerState;
    public EventHandlerType handler;
    public Object result;
    public int label;
    public final EventDispatcher $this_flow;

    public RenderContinuation(EventDispatcher dispatcher, Continuation completion) {
        super(completion);
        $this_flow = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Stores the step result, then sets the sign bit of label, which the Kotlin suspend
        // convention uses to mark that this continuation is being resumed, before re-entering
        // dispatch with it.
        label |= 0x80000000;
        return $this_flow.dispatch(null, this);
    }
}
