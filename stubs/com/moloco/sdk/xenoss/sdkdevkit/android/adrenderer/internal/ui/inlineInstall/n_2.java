// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall;

public class n_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public n_2(Object installer, kotlin.coroutines.Continuation<?> completion, int kind) {}
    public Object invoke(Object scope, Object completion) { return null; }
}
