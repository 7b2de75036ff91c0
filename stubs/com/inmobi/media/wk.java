// Compile-only stand-in for InMobi SDK internals: only the members the code names, with empty bodies.
package com.inmobi.media;

public class wk {
    public static Object a(wk wk, J2 j2) { return null; }
}
