// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers;

public class EventDispatcher {
    public kotlinx.coroutines.flow.MutableSharedFlow<Object> dispatchedEvents;
    public Object dispatch(Object event, kotlin.coroutines.Continuation<?> completion) { return null; }
}
