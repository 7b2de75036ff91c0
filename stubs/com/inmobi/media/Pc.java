// Compile-only stand-in for InMobi SDK internals: only the members the code names, with empty bodies.
package com.inmobi.media;

public class Pc {
    public static Object a(Pc pc, com.inmobi.ads.AdMetaInfo info, com.inmobi.ads.InMobiNative ad) { return null; }
    public static Object a(Pc pc, com.inmobi.ads.InMobiAdRequestStatus status, com.inmobi.ads.InMobiNative ad) { return null; }
    public static Object a(Pc pc, xk extra, com.inmobi.ads.InMobiNative ad) { return null; }
}
