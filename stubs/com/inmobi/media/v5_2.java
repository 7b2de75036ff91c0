// Compile-only stand-in for InMobi SDK internals: only the members the code names, with empty bodies.
package com.inmobi.media;

public class v5_2 {
    public static Object a(v5_2 v, Throwable t) { return null; }
}
