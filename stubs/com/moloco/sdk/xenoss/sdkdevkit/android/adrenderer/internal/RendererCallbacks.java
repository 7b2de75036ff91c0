// Compile-only stand-in for Moloco SDK internals: the type under which the VAST renderers take the renderer options.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public interface RendererCallbacks {
}
