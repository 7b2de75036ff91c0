// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class u_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public u_2(kotlinx.coroutines.channels.ProducerScope<Boolean> producer, kotlin.coroutines.Continuation<?> completion) {}
    public Object invoke(Object value, Object completion) { return null; }
}
