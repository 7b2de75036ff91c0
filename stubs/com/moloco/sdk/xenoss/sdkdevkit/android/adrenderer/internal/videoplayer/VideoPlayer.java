// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer;

public class VideoPlayer {
    public android.view.View surfaceView() { return null; }
    public Object awaitReady(kotlin.coroutines.Continuation<?> completion) { return null; }
}
