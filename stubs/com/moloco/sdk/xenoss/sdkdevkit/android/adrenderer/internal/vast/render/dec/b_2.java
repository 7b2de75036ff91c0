// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec;

public class b_2 {
    public b_2(Object dec, Object linearTracking, int goNextDelay, android.content.Context context, Object eventService, Object rendererOptions, Object inlineInstall) {}
    public Tracking e;
    public kotlinx.coroutines.CoroutineScope c;
    public static class Tracking { public Object c_3; public Object f_2; }
}
