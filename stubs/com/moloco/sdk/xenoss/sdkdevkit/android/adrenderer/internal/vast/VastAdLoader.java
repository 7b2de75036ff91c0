// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

public class VastAdLoader {
    public MediaCache mediaCache;
    public static class MediaCache { public java.util.concurrent.ConcurrentHashMap<String, Object> activeDownloads; public Object cacheDirectory() { return null; } }
}
