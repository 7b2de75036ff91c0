// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear;

public class g_2 {
    public g_2(Object linear, boolean muted, Boolean goNextEnabledOverride, int goNextDelay, boolean autoStoreOnSkip, boolean autoStoreOnComplete, android.content.Context context, Object eventService, Object rendererOptions, Object inlineInstall) {}
    public String h_2;
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.k_2 x;
    public int A;
    public void b(Object event) {}
}
