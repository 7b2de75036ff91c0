// Compile-only stand-in for Moloco SDK internals: only the members the code names.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render;

public class CompanionData {
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.VastTrackingEvent companion;
    public int width, height;
    public String clickUrl;
}
