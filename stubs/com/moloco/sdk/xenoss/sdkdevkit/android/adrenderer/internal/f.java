// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class f {
    public android.content.Context g;
    public android.view.View i;
    public Object getWatermark() { return null; }
    public void setAdView(android.view.View view) {}
}
