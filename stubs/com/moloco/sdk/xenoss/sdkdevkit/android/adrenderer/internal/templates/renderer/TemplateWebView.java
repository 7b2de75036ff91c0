// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

public class TemplateWebView {
    public kotlinx.coroutines.CoroutineScope d;
    public PlaylistController playlistController;
    public static class PlaylistController { public kotlinx.coroutines.flow.SharedFlow<Object> itemDisplayingEvents; }
}
