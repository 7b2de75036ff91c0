// Compile-only stand-in for InMobi SDK internals: only the members the code names, with empty bodies.
package com.inmobi.media;

public class pb_2 {
    public static Object a(qb_2 q, W w) { return null; }
}
