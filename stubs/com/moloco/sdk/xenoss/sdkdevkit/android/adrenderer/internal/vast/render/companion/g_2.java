// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion;

public class g_2 {
    public g_2(Object companion, int goNextDelay, android.content.Context context, Object eventService, Object rendererOptions, boolean muted, Object inlineInstall) {}
    public State j;
    public static class State { public Object items; public Object tracker; }
    public void b(Object event) {}
    public com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2 i;
}
