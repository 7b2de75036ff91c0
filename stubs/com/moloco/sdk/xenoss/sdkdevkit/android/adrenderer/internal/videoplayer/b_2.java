// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer;

public class b_2 {
    public String a;
    public Cache b;
    public java.io.RandomAccessFile c;
    public long d;
    public boolean e;
    public boolean f;
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.g_2 a(String url) { return null; }
    public static class Cache { public Object a(String url) { return null; } }
}
