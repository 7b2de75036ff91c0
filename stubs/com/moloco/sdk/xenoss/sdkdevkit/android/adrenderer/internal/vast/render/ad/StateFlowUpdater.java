// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

public class StateFlowUpdater implements kotlinx.coroutines.flow.FlowCollector<Object> {
    public StateFlowUpdater(Object target, int kind) {}
    public Object emit(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> completion) { return null; }
}
