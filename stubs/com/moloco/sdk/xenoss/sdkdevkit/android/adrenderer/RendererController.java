// Compile-only stand-in for Moloco SDK internals: only the member the code names.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

public interface RendererController {
    void destroy();
}
