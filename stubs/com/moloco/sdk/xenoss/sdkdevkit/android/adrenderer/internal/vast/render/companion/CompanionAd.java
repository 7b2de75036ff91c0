// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion;

public class CompanionAd {
    public Params params;
    public android.content.Context context;
    public Object eventService;
    public Object linkHandler;
    public boolean inlineInstallEnabled;
    public Object inlineInstallHandler;
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.RenderedCompanion rendered;
    public kotlinx.coroutines.flow.MutableStateFlow<Object> contentState;
    public kotlinx.coroutines.flow.MutableSharedFlow<Object> companionEvents;
    public static class Params { public Object resource; public int width; public int height; }
}
