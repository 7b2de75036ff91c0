// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class q0 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public q0(int start, kotlin.coroutines.Continuation<?> completion) {}
    public Object invoke(Object collector, Object completion) { return null; }
}
