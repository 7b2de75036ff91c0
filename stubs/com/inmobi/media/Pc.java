// Compile-only stand-in for InMobi SDK internals: only the members the code names, with empty bodies.
package com.inmobi.media;

/**
 * Every method ignores its arguments and returns null.
 */
public class Pc {
    public static Object a(Pc pc, com.inmobi.ads.AdMetaInfo info, com.inmobi.ads.InMobiNative ad) { return null; }
    public static Object a(Pc pc, com.inmobi.ads.InMobiAdRequestStatus status, com.inmobi.ads.InMobiNative ad) { return null; }
    public static Object a(Pc pc, xk extra, com.inmobi.ads.InMobiNative ad) { return null; }
    public static Object a(Pc pc, com.inmobi.ads.InMobiNative ad) { return null; }
    public static Object b(Pc pc, com.inmobi.ads.InMobiNative ad) { return null; }
    public static Object c(Pc pc, com.inmobi.ads.InMobiNative ad) { return null; }
    public static Object d(Pc pc, com.inmobi.ads.InMobiNative ad) { return null; }
    public static Object e(Pc pc, com.inmobi.ads.InMobiNative ad) { return null; }
    public static Object f(Pc pc, com.inmobi.ads.InMobiNative ad) { return null; }
    public static Object g(Pc pc, com.inmobi.ads.InMobiNative ad) { return null; }
    public static Object h(Pc pc, com.inmobi.ads.InMobiNative ad) { return null; }
}
