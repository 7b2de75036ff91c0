// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

public class MappedFlow implements kotlinx.coroutines.flow.Flow<Object> {
    public MappedFlow(kotlinx.coroutines.flow.Flow<?> upstream, int kind) {}
    public Object collect(kotlinx.coroutines.flow.FlowCollector<? super Object> collector, kotlin.coroutines.Continuation<? super kotlin.Unit> completion) { return null; }
}
