// Compile-only stand-in for Moloco SDK internals: a VAST ad part as the renderers read it; only the members the code names.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class AdData {
    public java.util.List<String> startEvents, completeEvents, beforeCompleteEvents;
    public String creativeId;
    public Object primarySetting, secondarySetting, tertiarySetting, extraSetting;
}
