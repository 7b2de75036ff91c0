// Compile-only stand-in for InMobi SDK internals: only the members the code names, with empty bodies.
package com.inmobi.media;

public class to {
    public static void a(com.inmobi.media.core.config.models.AdConfig.WebAssetCacheConfig config, to target, android.content.Context context) {}
}
