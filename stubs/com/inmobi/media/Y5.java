// Compile-only stand-in for InMobi SDK internals: only the members the code names, with empty bodies.
package com.inmobi.media;

public class Y5 {
    public static Object a(Y5 y5, String s) { return null; }
}
