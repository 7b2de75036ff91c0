// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render;

public class VastPlaylistState {
    public VastPlaylistState(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.VastTrackingEvent companion, Integer width, Integer height, String clickUrl, kotlinx.coroutines.CoroutineScope scope, android.content.Context context, com.moloco.sdk.internal.services.events.EventSender eventSender, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RendererCallbacks callbacks, Object first, Object second) {}
    public void destroy() {}
}
