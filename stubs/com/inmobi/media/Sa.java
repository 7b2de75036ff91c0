// Compile-only stand-in for InMobi SDK internals: only the members the code names, with empty bodies.
package com.inmobi.media;

public class Sa {
    public static Object a(Sa sa, J2 j2) { return null; }
}
