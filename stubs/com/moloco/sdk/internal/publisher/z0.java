// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.publisher;

public class z0 {
    public State a;
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g_2 b;
    public void b() {}
    public void a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c error) {}
    public static class State { public kotlin.jvm.functions.Function0<kotlin.Unit> t; }
}
