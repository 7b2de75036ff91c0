// Compile-only stand-in for InMobi SDK internals: only the members the code names, with empty bodies.
package com.inmobi.media;

public class pi {
    public static Object a(pi p, boolean flag) { return null; }
    public static Object b(pi p) { return null; }
    public static Object c(pi p) { return null; }
}
