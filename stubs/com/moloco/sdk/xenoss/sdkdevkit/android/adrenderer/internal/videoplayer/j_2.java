// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer;

public class j_2 {
    public void a(String uri) {}
    public void seekTo(long position) {}
    public void play() {}
    public void pause() {}
    public void b(boolean flag) {}
}
