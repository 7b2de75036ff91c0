// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec;

public class b_2 {
    public Tracking e;
    public kotlinx.coroutines.CoroutineScope c;
    public static class Tracking { public Object c_3; public Object f_2; }
}
