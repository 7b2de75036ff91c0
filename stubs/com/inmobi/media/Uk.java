// Compile-only stand-in for InMobi SDK internals: only the members the code names, with empty bodies.
package com.inmobi.media;

public class Uk {
    public static void a(l1_2 owner, Uk target, com.inmobi.ads.InMobiAdRequestStatus status) {}
}
