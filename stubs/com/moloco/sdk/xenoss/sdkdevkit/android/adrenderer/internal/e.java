// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class e implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public e(f adView, kotlin.coroutines.Continuation<?> completion, int kind) {}
    public Object invoke(Object scope, Object completion) { return null; }
}
