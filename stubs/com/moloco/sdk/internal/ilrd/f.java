// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.ilrd;

public class f implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public f(k_2 service, o_2 adData, kotlin.coroutines.Continuation<?> completion) {}
    public f(String uri, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.l_2 loader, kotlin.coroutines.Continuation<?> completion) {}
    public Object invoke(Object scope, Object completion) { return null; }
}
