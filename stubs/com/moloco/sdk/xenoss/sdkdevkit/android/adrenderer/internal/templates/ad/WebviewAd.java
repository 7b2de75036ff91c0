// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad;

public class WebviewAd {
    public kotlinx.coroutines.flow.MutableStateFlow<Boolean> isAdDisplaying;
    public AdView adView;
    public static class AdView { public kotlinx.coroutines.flow.StateFlow<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.RendererError> getUnrecoverableError() { return null; } }
}
