// Compile-only stand-in for InMobi SDK internals: only the members the code names, with empty bodies.
package com.inmobi.media;

public class Z {
    public static Object a(Z z, W w) { return null; }
}
