// Compile-only stand-in for InMobi SDK internals: only the members the code names, with empty bodies.
package com.inmobi.media;

public class Uk {
    public static void a(l1_2 owner, Uk target, com.inmobi.ads.InMobiAdRequestStatus status) {}
    public static void a(Uk uk) {}
    public static void b(Uk uk) {}
    public static void c(Uk uk) {}
    public static void a(Uk uk, java.util.Map map) {}
    public static void b(Uk uk, java.util.Map map) {}
}
