// Compile-only stand-in for InMobi SDK internals: only the members the code names, with empty bodies.
package com.inmobi.media.core.config.models;

public class AdConfig {
    public static class WebAssetCacheConfig {}
}
