// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

public class FilteringCollector implements kotlinx.coroutines.flow.FlowCollector<Object> {
    public FilteringCollector(Object downstream, int kind) {}
    public Object emit(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> completion) { return null; }
}
