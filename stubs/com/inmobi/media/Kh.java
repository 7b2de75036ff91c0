// Compile-only stand-in for InMobi SDK internals: only the members the code names, with empty bodies.
package com.inmobi.media;

public class Kh {
    public static Object a(java.util.Set set, q4_2 q) { return null; }
}
