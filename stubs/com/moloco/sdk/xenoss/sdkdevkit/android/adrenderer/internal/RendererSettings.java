// Compile-only stand-in for Moloco SDK internals: only the member the code names, with an empty body.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class RendererSettings {
    public RendererSettings(Object primary, Object secondary, Object tertiary, Object extra) {}
}
