// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class s0_2 implements kotlinx.coroutines.flow.FlowCollector<Object> {
    public s0_2(kotlin.jvm.internal.Ref.IntRef counter, kotlin.jvm.internal.Ref.IntRef other, kotlinx.coroutines.channels.ProducerScope<Object> producer) {}
    public Object emit(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> completion) { return null; }
}
